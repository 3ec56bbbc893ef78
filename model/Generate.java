// Build-time runner (no part of the plug-in): generates the model code of model/mltgg.genmodel with
// EMF's generator. The pom runs it in generate-sources: java Generate.java <genmodel> <output folder>.
import org.eclipse.emf.codegen.ecore.generator.Generator;
import org.eclipse.emf.codegen.ecore.generator.GeneratorAdapterFactory;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelPackage;
import org.eclipse.emf.codegen.ecore.genmodel.generator.GenBaseGeneratorAdapter;
import org.eclipse.emf.codegen.ecore.genmodel.generator.GenModelGeneratorAdapterFactory;
import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

public class Generate {
	public static void main(String[] args) {
		// Reading eINSTANCE initialises the GenModel package and registers it, so the genmodel
		// file below loads as GenModel objects.
		GenModelPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		// The "*" key sends every file extension through the Ecore XMI factory, so the .genmodel
		// and the .ecore files it refers to both parse.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new EcoreResourceFactoryImpl());
		// Ecore's own genmodel ships in its jar; the generated plug-in folder is the output folder.
		String ecoreJar = EcorePackage.class.getResource("/model/Ecore.genmodel").toString();
		// Trimming "model/Ecore.genmodel" off the resource URL leaves the jar root that holds
		// model/, so the genmodel's platform:/plugin references to Ecore resolve without an
		// Eclipse runtime.
		resourceSet.getURIConverter().getURIMap().put(URI.createURI("platform:/plugin/org.eclipse.emf.ecore/"),
				URI.createURI(ecoreJar.substring(0, ecoreJar.length() - "model/Ecore.genmodel".length())));
		GenModel genModel = (GenModel) resourceSet.getResource(URI.createFileURI(args[0]), true).getContents().get(0);
		// This mapping needs the plug-in ID of the loaded genmodel, so it can only come after
		// loading; it sends every generated file into args[1].
		resourceSet.getURIConverter().getURIMap().put(URI.createURI("platform:/resource/" + genModel.getModelPluginID() + "/"),
				URI.createFileURI(args[1] + "/"));
		// Reconcile brings the genmodel in step with its current Ecore model before anything is
		// generated.
		genModel.reconcile();
		genModel.setCanGenerate(true);

		// Without this descriptor the Generator finds no adapter for GenModel objects and
		// generates nothing.
		GeneratorAdapterFactory.Descriptor.Registry.INSTANCE.addDescriptor(GenModelPackage.eNS_URI,
				GenModelGeneratorAdapterFactory.DESCRIPTOR);
		Generator generator = new Generator();
		generator.setInput(genModel);
		Diagnostic diagnostic = generator.generate(genModel, GenBaseGeneratorAdapter.MODEL_PROJECT_TYPE,
				new BasicMonitor());
		// Only ERROR severity fails the build, with exit status 1; warnings pass silently.
		if (diagnostic.getSeverity() == Diagnostic.ERROR) {
			System.err.println(diagnostic);
			System.exit(1);
		}
	}
}
