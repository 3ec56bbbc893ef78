package de.galvirix.mltgg.provider;

import de.galvirix.mlannotations.MlannotationsFactory;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlcore.provider.MLElementWithUUIDItemProvider;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mltgg.MltggPackage;
import de.galvirix.mltgg.RuleParameter;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link de.galvirix.mltgg.RuleParameter}
 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * 
 */
public class RuleParameterItemProvider extends MLElementWithUUIDItemProvider {
	/**
	 * This constructs an instance from a factory and a notifier. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public RuleParameterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and cached. The superclass call must come first because it
		// creates the list and adds the inherited descriptors that the calls below append to.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addDescriptionPropertyDescriptor(object);
			addDisplayNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The adapter factory must be a ComposeableAdapterFactory, or this cast throws. Every
		// descriptor below relies on the same cast.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MLNamedElement_name_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MLNamedElement_name_feature",
								"_UI_MLNamedElement_type"),
						MlcorePackage.Literals.ML_NAMED_ELEMENT__NAME, true,
						false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Description feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MLNamedElement_description_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MLNamedElement_description_feature",
								"_UI_MLNamedElement_type"),
						MlcorePackage.Literals.ML_NAMED_ELEMENT__DESCRIPTION,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Display Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addDisplayNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MLNamedElement_displayName_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MLNamedElement_displayName_feature",
								"_UI_MLNamedElement_type"),
						MlcorePackage.Literals.ML_NAMED_ELEMENT__DISPLAY_NAME,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Type feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addTypePropertyDescriptor(Object object) {
		// Unlike the name descriptors, this one sorts its choices and passes no image, as it
		// offers a pick of referenced elements.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_MLTypedElement_type_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_MLTypedElement_type_feature",
								"_UI_MLTypedElement_type"),
						MlcorePackage.Literals.ML_TYPED_ELEMENT__TYPE, true,
						false, true, null, null, null));
	}

	/**
	 * This specifies how to implement
	 * {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(
			Object object) {
		// Built once and cached. The superclass adds its own features before these three
		// containment features are appended.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
					.add(MlcorePackage.Literals.ML_ANNOTATED_ELEMENT__ANNOTATIONS);
			childrenFeatures
					.add(MltggPackage.Literals.RULE_PARAMETER__FORWARD_CALCULATION_EXPRESSION);
			childrenFeatures
					.add(MltggPackage.Literals.RULE_PARAMETER__BACKWARD_CALCULATION_EXPRESSION);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Check the type of the specified child object and return the proper
		// feature to use for
		// adding (see {@link AddCommand}) it as a child.

		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the RuleParameter image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/RuleParameter"));
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// Builds "<type label> group::rule::parameter : type". For group "G", rule "R", parameter
		// "p" and type "T" the result is "<type label> G::R::p : T". A null or empty name prints
		// "[null]", and a missing rule prints "[null]::[null]".
		String label = getString("_UI_RuleParameter_type") + " ";

		RuleParameter ruleparameter = ((RuleParameter) object);

		if (ruleparameter.getRule() != null) {
			if (ruleparameter.getRule().getRuleGroup() != null
					&& ruleparameter.getRule().getRuleGroup().getName() != null
					&& !"".equals(ruleparameter.getRule().getRuleGroup()
							.getName())) {
				label += ruleparameter.getRule().getRuleGroup().getName();
			} else {
				label += "[null]";
			}
			label += "::";
			if (ruleparameter.getRule().getName() != null
					&& !"".equals(ruleparameter.getRule().getName())) {
				label += ruleparameter.getRule().getName();
			} else {
				label += "[null]";
			}
		} else {
			label += "[null]::[null]";
		}
		label += "::";

		if (ruleparameter.getName() != null
				&& !"".equals(ruleparameter.getName())) {
			label += ruleparameter.getName();
		} else {
			label += "[null]";
		}

		label += " : ";

		if (ruleparameter.getType() != null) {
			// Only the type itself is null-checked. A type whose name is null appends the text
			// "null" through string concatenation, not "[null]".
			label += ruleparameter.getType().getName();
		} else {
			label += "[null]";
		}

		return label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are notified, so a refresh sees the new child
		// list.
		updateChildren(notification);

		// Features in the first group trigger a content refresh without a label update; features
		// in the second group trigger a label update only. Any other feature falls through to the
		// superclass handler.
		switch (notification.getFeatureID(RuleParameter.class)) {
		case MltggPackage.RULE_PARAMETER__ANNOTATIONS:
		case MltggPackage.RULE_PARAMETER__FORWARD_CALCULATION_EXPRESSION:
		case MltggPackage.RULE_PARAMETER__BACKWARD_CALCULATION_EXPRESSION:
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), true, false));
			return;
		case MltggPackage.RULE_PARAMETER__NAME:
		case MltggPackage.RULE_PARAMETER__DESCRIPTION:
		case MltggPackage.RULE_PARAMETER__DISPLAY_NAME:
		case MltggPackage.RULE_PARAMETER__TYPE:
		case MltggPackage.RULE_PARAMETER__RULE:
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// The forward and backward features both offer a new MLStringExpression;
		// getCreateChildText keeps their menu labels distinct.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(createChildParameter(
				MlcorePackage.Literals.ML_ANNOTATED_ELEMENT__ANNOTATIONS,
				MlannotationsFactory.eINSTANCE.createMLAnnotation()));

		newChildDescriptors
				.add(createChildParameter(
						MltggPackage.Literals.RULE_PARAMETER__FORWARD_CALCULATION_EXPRESSION,
						MlexpressionsFactory.eINSTANCE
								.createMLStringExpression()));

		newChildDescriptors
				.add(createChildParameter(
						MltggPackage.Literals.RULE_PARAMETER__BACKWARD_CALCULATION_EXPRESSION,
						MlexpressionsFactory.eINSTANCE
								.createMLStringExpression()));
	}

	@Override
	public String getCreateChildText(Object owner, Object feature,
			Object child, Collection<?> selection) {
		// Both calculation features offer the same MLStringExpression child, so their menu entries
		// add the feature name to tell them apart. All other features keep the default text.
		boolean qualify = feature == MltggPackage.Literals.RULE_PARAMETER__FORWARD_CALCULATION_EXPRESSION
				|| feature == MltggPackage.Literals.RULE_PARAMETER__BACKWARD_CALCULATION_EXPRESSION;

		if (qualify) {
			return getString("_UI_CreateChild_text2",
					new Object[] { getTypeText(child),
							getFeatureText(feature), getTypeText(owner) });
		}

		return super.getCreateChildText(owner, feature, child, selection);
	}

}
