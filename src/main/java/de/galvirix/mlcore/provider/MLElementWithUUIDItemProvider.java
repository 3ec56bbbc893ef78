/*
 * Gives the edit framework its view of an element that carries a UUID: one property sheet entry
 * for the uuid feature, and viewer notifications when that feature changes. The descriptor list is
 * built lazily on the first request, from the superclass list plus the uuid entry, and is reused
 * afterwards. notifyChanged turns a uuid change into a label update and hands every other feature
 * to the superclass. Strings and icons come from the MltggEditPlugin singleton.
 */
package de.galvirix.mlcore.provider;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mltgg.provider.MltggEditPlugin;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link de.galvirix.mlcore.MLElementWithUUID} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public class MLElementWithUUIDItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public MLElementWithUUIDItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is null only before the first call; later calls on this provider return the
		// same cached list without rebuilding it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addUuidPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Uuid feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected void addUuidPropertyDescriptor(Object object) {
		// Passing the root factory lets the descriptor's label provider adapt values through the
		// whole composed factory. The cast fails with ClassCastException if the provider was made
		// by a factory that is not composeable. The description fills the
		// "_UI_PropertyDescriptor_description" pattern with the feature and type names, and the
		// flags make the property settable, single-line and unsorted.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_MLElementWithUUID_uuid_feature"), getString(
						"_UI_PropertyDescriptor_description", "_UI_MLElementWithUUID_uuid_feature",
						"_UI_MLElementWithUUID_type"), MlcorePackage.Literals.ML_ELEMENT_WITH_UUID__UUID,
				true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This handles model notifications by creating a viewer notification, which it passes to
	 * {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Resolving the feature ID against MLElementWithUUID makes the uuid case match for
		// subclasses as well, whatever IDs they use for their own features.
		switch (notification.getFeatureID(MLElementWithUUID.class)) {
		case MlcorePackage.ML_ELEMENT_WITH_UUID__UUID:
			// This asks viewers for a label update of the notifier without a content refresh, and
			// the return keeps the superclass from handling the same notification again.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false,
					true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString key above is looked up through this locator.
		return MltggEditPlugin.INSTANCE;
	}

}
