/*
 * Builds a small editing setup: a composed adapter factory with the Mltgg item-provider factory,
 * an editing domain with a command stack, and a group G, rule R and parameter p placed in a
 * resource of the domain's resource set. The helpers adapt objects to edit interfaces, fetch
 * property descriptors and build New Child commands by menu index, and both item-provider test
 * classes reuse them. main prints the rule and the parameter first. It adds its listener only
 * afterwards, so the printed viewer notifications come just from the command and the property set
 * that follow.
 */
package de.galvirix.mltgg.provider;

import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mltgg.MltggFactory;
import de.galvirix.mltgg.RuleGroup;
import de.galvirix.mltgg.RuleParameter;
import de.galvirix.mltgg.TGGRule;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.command.CommandActionDelegate;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * An example, no part of the plug-in: it does an EMF editor's part for a rule group "G" holding a
 * rule "R" with a parameter "p" of type EString. It prints the labels, property sheets and New
 * Child entries of the rule and the parameter, then runs a create-child command and sets a name
 * through a property descriptor, printing the viewer notifications that come back.
 */
public class RuleEditorExample {
	/**
	 * Item providers fire their ViewerNotifications through this factory, which is where main and
	 * the tests listen.
	 */
	final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory();
	final AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(adapterFactory,
			new BasicCommandStack());
	final RuleGroup group = MltggFactory.eINSTANCE.createRuleGroup();
	final TGGRule rule = MltggFactory.eINSTANCE.createTGGRule();
	final RuleParameter parameter = MltggFactory.eINSTANCE.createRuleParameter();

	RuleEditorExample() {
		adapterFactory.addAdapterFactory(new MltggItemProviderAdapterFactory());
		group.setName("G");
		rule.setName("R");
		parameter.setName("p");
		parameter.setType(EcorePackage.Literals.ESTRING);
		group.getRules().add(rule);
		rule.getRuleParameters().add(parameter);
		// Putting G in a resource of the domain's resource set lets property descriptors look for
		// choices there; the parameter test relies on this when it adds a package to the same
		// resource.
		Resource resource = new ResourceImpl(URI.createURI("example.mltgg"));
		resource.getContents().add(group);
		domain.getResourceSet().getResources().add(resource);
	}

	<T> T provider(Object object, Class<T> type) {
		// The cast throws ClassCastException if the factory returns something that is not of the
		// requested type.
		return type.cast(adapterFactory.adapt(object, type));
	}

	IItemPropertyDescriptor property(EObject object, Object feature) {
		return provider(object, IItemPropertySource.class).getPropertyDescriptor(object, feature);
	}

	/** The command of the owner's New Child menu entry at the index. */
	Command newChild(EObject owner, int index) {
		// The descriptors are recomputed from the owner's current state on every call and copied
		// to a list only so they can be indexed in menu order.
		Object descriptor = new ArrayList<>(domain.getNewChildDescriptors(owner, null)).get(index);
		// The owner is passed as the selection; the command is only built here, not executed, and
		// it implements CommandActionDelegate, which show relies on to read its menu text.
		return CreateChildCommand.create(domain, owner, descriptor, List.of(owner));
	}

	void show(EObject object) {
		IItemLabelProvider labels = provider(object, IItemLabelProvider.class);
		System.out.println(labels.getText(object) + "  (icon " + labels.getImage(object) + ")");
		for (IItemPropertyDescriptor descriptor : provider(object, IItemPropertySource.class)
				.getPropertyDescriptors(object)) {
			System.out.println("  " + descriptor.getDisplayName(object) + ": "
					+ descriptor.getLabelProvider(object).getText(descriptor.getPropertyValue(object)));
		}
		for (int i = 0; i < domain.getNewChildDescriptors(object, null).size(); i++) {
			// Each command is built only to read its menu text and is never executed.
			System.out.println("  New Child > " + ((CommandActionDelegate) newChild(object, i)).getText());
		}
	}

	public static void main(String[] args) {
		RuleEditorExample example = new RuleEditorExample();
		example.show(example.rule);
		example.show(example.parameter);

		// The cast holds because item providers send ViewerNotification instances through the
		// factory.
		example.adapterFactory.addListener(notification -> {
			ViewerNotification viewerNotification = (ViewerNotification) notification;
			Object element = viewerNotification.getElement();
			System.out.println("viewer: " + example.provider(element, IItemLabelProvider.class).getText(element)
					+ (viewerNotification.isContentRefresh() ? ", refresh content" : "")
					+ (viewerNotification.isLabelUpdate() ? ", update label" : ""));
		});
		System.out.println("New Child > forward calculation expression of p:");
		// Index 1 of p's New Child entries creates the forward calculation expression, as the
		// parameter test checks.
		example.domain.getCommandStack().execute(example.newChild(example.parameter, 1));
		System.out.println("rule name set to R2:");
		// The descriptor applies the change as a command on the domain's command stack, so it can
		// be undone and is printed as a label update of R2.
		example.property(example.rule, MlcorePackage.Literals.ML_NAMED_ELEMENT__NAME).setPropertyValue(
				example.rule, "R2");
	}
}
