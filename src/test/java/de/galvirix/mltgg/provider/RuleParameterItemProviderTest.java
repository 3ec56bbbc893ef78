/*
 * Checks the rule parameter's item provider on the RuleEditorExample model. It covers the label
 * and icon, the label when names or the type are missing, the property sheet and its type choices,
 * the tree children and New Child menu, and which changes make viewers refresh content or update a
 * label. JUnit Jupiter creates a new instance for each test method, so each test gets a fresh
 * editor and model from the field initialisers. The shared assertions come from
 * TGGRuleItemProviderTest.
 */
package de.galvirix.mltgg.provider;

import static de.galvirix.mltgg.provider.TGGRuleItemProviderTest.assertLabelAndIcon;
import static de.galvirix.mltgg.provider.TGGRuleItemProviderTest.assertViewerUpdates;
import static de.galvirix.mltgg.provider.TGGRuleItemProviderTest.propertyNames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.galvirix.mlannotations.MlannotationsFactory;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mltgg.MltggFactory;
import de.galvirix.mltgg.RuleParameter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.edit.command.CommandActionDelegate;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.junit.jupiter.api.Test;

class RuleParameterItemProviderTest {
	final RuleEditorExample editor = new RuleEditorExample();
	final RuleParameter parameter = editor.parameter;

	@Test
	void labelAndIcon() throws Exception {
		// The label has the form type name, then group::rule::parameter, then " : " and the type
		// name.
		assertLabelAndIcon(editor, parameter, "Rule Parameter G::R::p : EString", "RuleParameter");
	}

	@Test
	void missingOrEmptyPartsOfTheLabelPrintNull() {
		IItemLabelProvider labels = editor.provider(parameter, IItemLabelProvider.class);
		// An empty string and null both print as [null]: here G "", R null, p "" and type null
		// give four [null] parts.
		editor.group.setName("");
		editor.rule.setName(null);
		parameter.setName("");
		parameter.setType(null);
		assertEquals("Rule Parameter [null]::[null]::[null] : [null]", labels.getText(parameter));
		// With R out of G, only the group part is missing, so R shows again while p's null name
		// still prints [null].
		editor.rule.setRuleGroup(null);
		editor.rule.setName("R");
		parameter.setName(null);
		assertEquals("Rule Parameter [null]::R::[null] : [null]", labels.getText(parameter));
		// Once p is out of R, it reaches neither the rule nor the group, so both print [null] even
		// though R still has its name.
		parameter.setRule(null);
		parameter.setName("p");
		assertEquals("Rule Parameter [null]::[null]::p : [null]", labels.getText(parameter));
	}

	@Test
	void propertySheetOffersTheClassifiersAsTypes() {
		assertEquals(List.of("Uuid", "Name", "Description", "Display Name", "Type"), propertyNames(editor, parameter));

		EPackage types = EcoreFactory.eINSTANCE.createEPackage();
		EClass t = EcoreFactory.eINSTANCE.createEClass();
		t.setName("T");
		types.getEClassifiers().add(t);
		// A package in the same resource makes its class T a choice, next to EString from Ecore.
		editor.group.eResource().getContents().add(types);
		IItemPropertyDescriptor type = editor.property(parameter, MlcorePackage.Literals.ML_TYPED_ELEMENT__TYPE);
		assertTrue(type.getChoiceOfValues(parameter).containsAll(List.of(t, EcorePackage.Literals.ESTRING)));
		type.setPropertyValue(parameter, t);
		assertEquals(t, parameter.getType());
		// setPropertyValue ran as a command on the domain's stack, so one undo restores EString.
		editor.domain.getCommandStack().undo();
		assertEquals(EcorePackage.Literals.ESTRING, parameter.getType());
	}

	@Test
	void treeChildrenAndNewChildMenuNameTheCalculationFeatures() {
		parameter.getAnnotations().add(MlannotationsFactory.eINSTANCE.createMLAnnotation());
		parameter.setBackwardCalculationExpression(MlexpressionsFactory.eINSTANCE.createMLStringExpression());
		List<String> texts = new ArrayList<>();
		// The backward entry is still offered while that feature already holds a value.
		for (int i = 0; i < editor.domain.getNewChildDescriptors(parameter, null).size(); i++) {
			texts.add(((CommandActionDelegate) editor.newChild(parameter, i)).getText());
		}
		assertEquals(List.of("Annotation", "Forward Calculation Expression String Expression",
				"Backward Calculation Expression String Expression"), texts);

		Command forward = editor.newChild(parameter, 1);
		editor.domain.getCommandStack().execute(forward);
		assertTrue(parameter.getForwardCalculationExpression() != null);
		// The children follow feature order, not insertion time: forward was added last but is
		// listed between the annotation and backward.
		assertEquals(List.of(parameter.getAnnotations().get(0), parameter.getForwardCalculationExpression(),
				parameter.getBackwardCalculationExpression()), new ArrayList<>(editor.provider(parameter,
				ITreeItemContentProvider.class).getChildren(parameter)));
		editor.domain.getCommandStack().undo();
		assertNull(parameter.getForwardCalculationExpression());
	}

	@Test
	void viewerIsToldToRefreshContentOrLabel() {
		// Moving p into a new rule counts as a label change too, like the attribute and type
		// changes.
		assertViewerUpdates(editor, parameter, false, List.of(() -> parameter.setUuid("u"),
				() -> parameter.setName("q"), () -> parameter.setDescription("d"),
				() -> parameter.setDisplayName("n"), () -> parameter.setType(EcorePackage.Literals.EINT),
				() -> MltggFactory.eINSTANCE.createTGGRule().getRuleParameters().add(parameter)));
		// Filling the annotation list or either calculation expression must refresh content
		// instead.
		assertViewerUpdates(editor, parameter, true, List.of(
				() -> parameter.getAnnotations().add(MlannotationsFactory.eINSTANCE.createMLAnnotation()),
				() -> parameter.setForwardCalculationExpression(MlexpressionsFactory.eINSTANCE.createMLStringExpression()),
				() -> parameter.setBackwardCalculationExpression(MlexpressionsFactory.eINSTANCE.createMLStringExpression())));
	}
}
