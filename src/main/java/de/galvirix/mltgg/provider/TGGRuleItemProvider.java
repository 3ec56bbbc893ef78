package de.galvirix.mltgg.provider;

import de.galvirix.mlannotations.MlannotationsFactory;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlcore.provider.MLElementWithUUIDItemProvider;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mltgg.MltggFactory;
import de.galvirix.mltgg.MltggPackage;
import de.galvirix.mltgg.TGGRule;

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
 * This is the item provider adapter for a {@link de.galvirix.mltgg.TGGRule} object. <!-- begin-user-doc
 * --> <!-- end-user-doc -->
 * 
 * 
 */
public class TGGRuleItemProvider extends MLElementWithUUIDItemProvider {
	/**
	 * This constructs an instance from a factory and a notifier. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public TGGRuleItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is created by the superclass call and cached, so these additions run
		// only on the first request. The order of the calls sets the order of the descriptors in
		// the list: left input elements come before right, even though the methods are declared
		// the other way round.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addDescriptionPropertyDescriptor(object);
			addDisplayNamePropertyDescriptor(object);
			addLeftInputElementsPropertyDescriptor(object);
			addRightInputElementsPropertyDescriptor(object);
			addRuleIDPropertyDescriptor(object);
			addEnabledPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// Each descriptor here casts adapterFactory to ComposeableAdapterFactory; any other
		// factory type throws a ClassCastException on first use.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_MLNamedElement_name_feature"), getString(
						"_UI_PropertyDescriptor_description", "_UI_MLNamedElement_name_feature",
						"_UI_MLNamedElement_type"), MlcorePackage.Literals.ML_NAMED_ELEMENT__NAME,
				true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Description feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_MLNamedElement_description_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_MLNamedElement_description_feature", "_UI_MLNamedElement_type"),
				MlcorePackage.Literals.ML_NAMED_ELEMENT__DESCRIPTION, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Display Name feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	protected void addDisplayNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_MLNamedElement_displayName_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_MLNamedElement_displayName_feature", "_UI_MLNamedElement_type"),
				MlcorePackage.Literals.ML_NAMED_ELEMENT__DISPLAY_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Right Input Elements feature. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 */
	protected void addRightInputElementsPropertyDescriptor(Object object) {
		// Input elements are references chosen from existing objects. Choices are sorted and no
		// value image is given, matching the left descriptor below.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_TGGRule_rightInputElements_feature"), getString(
						"_UI_PropertyDescriptor_description", "_UI_TGGRule_rightInputElements_feature",
						"_UI_TGGRule_type"), MltggPackage.Literals.TGG_RULE__RIGHT_INPUT_ELEMENTS,
				true, false, true, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Left Input Elements feature. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 */
	protected void addLeftInputElementsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_TGGRule_leftInputElements_feature"), getString(
						"_UI_PropertyDescriptor_description", "_UI_TGGRule_leftInputElements_feature",
						"_UI_TGGRule_type"), MltggPackage.Literals.TGG_RULE__LEFT_INPUT_ELEMENTS, true,
				false, true, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Rule ID feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	protected void addRuleIDPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_TGGRule_ruleID_feature"), getString(
						"_UI_PropertyDescriptor_description", "_UI_TGGRule_ruleID_feature",
						"_UI_TGGRule_type"), MltggPackage.Literals.TGG_RULE__RULE_ID, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Enabled feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	protected void addEnabledPropertyDescriptor(Object object) {
		// The boolean image marks this as a checkbox-style value; the other plain attributes use
		// the generic image.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_TGGRule_enabled_feature"), getString(
						"_UI_PropertyDescriptor_description", "_UI_TGGRule_enabled_feature",
						"_UI_TGGRule_type"), MltggPackage.Literals.TGG_RULE__ENABLED, true, false,
				false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate
	 * feature for an {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Built once on first call. The superclass features come first, then the six containment
		// features shown as tree children of a rule. Adding a containment here also needs a
		// matching child descriptor below.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(MlcorePackage.Literals.ML_ANNOTATED_ELEMENT__ANNOTATIONS);
			childrenFeatures.add(MltggPackage.Literals.TGG_RULE__LEFT_MODEL_DOMAIN);
			childrenFeatures.add(MltggPackage.Literals.TGG_RULE__RIGHT_MODEL_DOMAIN);
			childrenFeatures.add(MltggPackage.Literals.TGG_RULE__CORRESPONDENCE_DOMAIN);
			childrenFeatures.add(MltggPackage.Literals.TGG_RULE__ATTRIBUTE_FORMULAS);
			childrenFeatures.add(MltggPackage.Literals.TGG_RULE__RULE_PARAMETERS);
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
	 * This returns the TGGRule image. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TGGRule"));
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 */
	@Override
	public String getText(Object object) {
		// A null or empty name yields only the type label. A rule named "R" yields "<type label>
		// R".
		String label = ((TGGRule) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_TGGRule_type") : getString("_UI_TGGRule_type")
				+ " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children must be updated before the viewer notification is fired, so the refresh
		// sees the current children.
		updateChildren(notification);

		// The first group triggers a content refresh without a label update, the second a label
		// update only. Unlisted features go to the superclass.
		switch (notification.getFeatureID(TGGRule.class)) {
		case MltggPackage.TGG_RULE__ANNOTATIONS:
		case MltggPackage.TGG_RULE__LEFT_MODEL_DOMAIN:
		case MltggPackage.TGG_RULE__RIGHT_MODEL_DOMAIN:
		case MltggPackage.TGG_RULE__CORRESPONDENCE_DOMAIN:
		case MltggPackage.TGG_RULE__ATTRIBUTE_FORMULAS:
		case MltggPackage.TGG_RULE__RULE_PARAMETERS:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true,
					false));
			return;
		case MltggPackage.TGG_RULE__NAME:
		case MltggPackage.TGG_RULE__DESCRIPTION:
		case MltggPackage.TGG_RULE__DISPLAY_NAME:
		case MltggPackage.TGG_RULE__LEFT_INPUT_ELEMENTS:
		case MltggPackage.TGG_RULE__RIGHT_INPUT_ELEMENTS:
		case MltggPackage.TGG_RULE__RULE_ID:
		case MltggPackage.TGG_RULE__ENABLED:
		case MltggPackage.TGG_RULE__RULE_GROUP:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false,
					true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
	 * can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Each containment feature offers a distinct child type, so the default create-child text
		// already tells the menu entries apart. Attribute formulas and rule parameters are the
		// only features creating expression and parameter children.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(createChildParameter(
				MlcorePackage.Literals.ML_ANNOTATED_ELEMENT__ANNOTATIONS, MlannotationsFactory.eINSTANCE
						.createMLAnnotation()));

		newChildDescriptors.add(createChildParameter(MltggPackage.Literals.TGG_RULE__LEFT_MODEL_DOMAIN,
				MltggFactory.eINSTANCE.createLeftModelDomain()));

		newChildDescriptors.add(createChildParameter(MltggPackage.Literals.TGG_RULE__RIGHT_MODEL_DOMAIN,
				MltggFactory.eINSTANCE.createRightModelDomain()));

		newChildDescriptors.add(createChildParameter(MltggPackage.Literals.TGG_RULE__CORRESPONDENCE_DOMAIN,
				MltggFactory.eINSTANCE.createCorrespondenceDomain()));

		newChildDescriptors.add(createChildParameter(
				MltggPackage.Literals.TGG_RULE__ATTRIBUTE_FORMULAS,
				MlexpressionsFactory.eINSTANCE.createMLStringExpression()));

		newChildDescriptors.add(createChildParameter(MltggPackage.Literals.TGG_RULE__RULE_PARAMETERS,
				MltggFactory.eINSTANCE.createRuleParameter()));
	}

}
