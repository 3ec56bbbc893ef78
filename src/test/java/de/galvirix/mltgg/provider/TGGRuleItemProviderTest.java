/*
 * Checks the TGG rule's item provider: its label and icon, the label of an unnamed rule, the
 * property sheet and undoable property sets, the tree children and New Child menu, and the split
 * between label and content updates. It also holds the static assertion helpers that
 * RuleParameterItemProviderTest imports: one for a label with its icon file, one for the property
 * names in sheet order, and one for the viewer notifications each change produces. Every test
 * works on its own RuleEditorExample, so changes stay inside that test.
 */
package de.galvirix.mltgg.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.galvirix.mlannotations.MlannotationsFactory;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mltgg.MltggFactory;
import de.galvirix.mltgg.TGGRule;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.junit.jupiter.api.Test;

class TGGRuleItemProviderTest {
	final RuleEditorExample editor = new RuleEditorExample();
	final TGGRule rule = editor.rule;

	@Test
	void labelAndIcon() throws Exception {
		assertLabelAndIcon(editor, rule, "TGG Rule R", "TGGRule");
	}

	@Test
	void unnamedRuleIsLabelledByItsTypeAlone() {
		IItemLabelProvider labels = editor.provider(rule, IItemLabelProvider.class);
		rule.setName("");
		assertEquals("TGG Rule", labels.getText(rule));
		rule.setName(null);
		assertEquals("TGG Rule", labels.getText(rule));
	}

	@Test
	void propertySheetListsTheFeaturesAndSetsThroughTheCommandStack() {
		// The inherited entries come first, in the same order as the parameter's, then the rule's
		// own features.
		assertEquals(List.of("Uuid", "Name", "Description", "Display Name", "Left Input Elements",
				"Right Input Elements", "Rule ID", "Enabled"), propertyNames(editor, rule));

		IItemPropertyDescriptor name = editor.property(rule, MlcorePackage.Literals.ML_NAMED_ELEMENT__NAME);
		assertEquals("The Name of the Named Element", name.getDescription(rule));
		// The set runs as a command on the domain's stack, which is why the undo below brings back
		// "R".
		name.setPropertyValue(rule, "R2");
		assertEquals("R2", rule.getName());
		editor.domain.getCommandStack().undo();
		assertEquals("R", rule.getName());
	}

	@Test
	void treeChildrenAndNewChildMenu() {
		rule.getAnnotations().add(MlannotationsFactory.eINSTANCE.createMLAnnotation());
		rule.setLeftModelDomain(MltggFactory.eINSTANCE.createLeftModelDomain());
		rule.setRightModelDomain(MltggFactory.eINSTANCE.createRightModelDomain());
		rule.setCorrespondenceDomain(MltggFactory.eINSTANCE.createCorrespondenceDomain());
		rule.getAttributeFormulas().add(MlexpressionsFactory.eINSTANCE.createMLStringExpression());
		// The children follow feature order: annotations, left, right and correspondence domains,
		// attribute formulas, then the parameters, with p from the editor last.
		assertEquals(List.of(rule.getAnnotations().get(0), rule.getLeftModelDomain(),
				rule.getRightModelDomain(), rule.getCorrespondenceDomain(), rule.getAttributeFormulas().get(0),
				editor.parameter), new ArrayList<>(editor.provider(rule, ITreeItemContentProvider.class)
				.getChildren(rule)));

		// With the correspondence domain cleared there are six New Child entries, and index 3
		// creates a correspondence domain, as the assertions below check.
		rule.setCorrespondenceDomain(null);
		assertEquals(6, editor.domain.getNewChildDescriptors(rule, null).size());
		editor.domain.getCommandStack().execute(editor.newChild(rule, 3));
		assertTrue(rule.getCorrespondenceDomain() != null);
		editor.domain.getCommandStack().undo();
		assertNull(rule.getCorrespondenceDomain());
	}

	@Test
	void viewerIsToldToRefreshContentOrLabel() {
		// Attributes, the non-containment input references and a move to another group each count
		// as label changes.
		List<Runnable> labelChanges = List.of(() -> rule.setUuid("u"), () -> rule.setName("N"),
				() -> rule.setDescription("d"), () -> rule.setDisplayName("n"),
				() -> rule.getLeftInputElements().add(editor.group), () -> rule.getRightInputElements().add(editor.group),
				() -> rule.setRuleID("id"), () -> rule.setEnabled(true),
				() -> rule.setRuleGroup(MltggFactory.eINSTANCE.createRuleGroup()));
		// Each containment feature of the rule counts as a content change.
		List<Runnable> contentChanges = List.of(
				() -> rule.getAnnotations().add(MlannotationsFactory.eINSTANCE.createMLAnnotation()),
				() -> rule.setLeftModelDomain(MltggFactory.eINSTANCE.createLeftModelDomain()),
				() -> rule.setRightModelDomain(MltggFactory.eINSTANCE.createRightModelDomain()),
				() -> rule.setCorrespondenceDomain(MltggFactory.eINSTANCE.createCorrespondenceDomain()),
				() -> rule.getAttributeFormulas().add(MlexpressionsFactory.eINSTANCE.createMLStringExpression()),
				() -> rule.getRuleParameters().add(MltggFactory.eINSTANCE.createRuleParameter()));
		assertViewerUpdates(editor, rule, false, labelChanges);
		assertViewerUpdates(editor, rule, true, contentChanges);
	}

	static void assertLabelAndIcon(RuleEditorExample editor, Object object, String text, String icon)
			throws Exception {
		IItemLabelProvider labels = editor.provider(object, IItemLabelProvider.class);
		assertEquals(text, labels.getText(object));
		// The cast expects getImage to return a URL; the path pins the icon file, and opening the
		// stream fails with an exception if the file is missing.
		URL image = (URL) labels.getImage(object);
		assertTrue(image.getPath().endsWith("/icons/full/obj16/" + icon + ".gif"));
		image.openStream().close();
	}

	/**
	 * The names come in the order the provider returns its descriptors.
	 */
	static List<String> propertyNames(RuleEditorExample editor, Object object) {
		List<String> names = new ArrayList<>();
		for (IItemPropertyDescriptor descriptor : editor.provider(object, IItemPropertySource.class)
				.getPropertyDescriptors(object)) {
			names.add(descriptor.getDisplayName(object));
		}
		return names;
	}

	/** Each change must bring the viewer one notification for the element: a content refresh or a label update. */
	static void assertViewerUpdates(RuleEditorExample editor, Object element, boolean content,
			List<Runnable> changes) {
		List<ViewerNotification> seen = new ArrayList<>();
		// Each call registers a listener that fills only its own list, so repeated calls don't mix
		// their counts.
		editor.adapterFactory.addListener(notification -> seen.add((ViewerNotification) notification));
		// Adapting the element first attaches its item provider; without an attached provider no
		// change would produce a ViewerNotification.
		editor.provider(element, IItemLabelProvider.class);
		for (Runnable change : changes) {
			// The list is cleared before each change, so the count covers only that change.
			seen.clear();
			change.run();
			// Other notifications, such as those for other elements, are ignored; the message
			// names the failing change by its index, e.g. "change 4" for the fifth runnable.
			assertEquals(1, seen.stream().filter(notification -> notification.getElement() == element
					&& notification.isContentRefresh() == content && notification.isLabelUpdate() != content)
					.count(), "change " + changes.indexOf(change));
		}
	}
}
