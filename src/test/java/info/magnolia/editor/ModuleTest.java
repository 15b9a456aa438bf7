/*
 * Starts ContentEditorModule through a bare ComponentProvider and checks three things: blocks
 * bound into the BlockRegistry from YAML on the class path and from JCR under /modules, problems
 * reported for content editor sub-apps that name unknown blocks, and the licence answers. The
 * provider builds and caches each requested component on first use, so the module, BlockRegistry
 * and AppDescriptorRegistry fetched within one test share state. The Session must be registered
 * before the module is requested, because javax.jcr.Session is an interface the provider cannot
 * construct.
 */
package info.magnolia.editor;

import static org.junit.jupiter.api.Assertions.*;

import info.magnolia.block.BlockDefinition;
import info.magnolia.config.registry.Registry;
import info.magnolia.editor.app.ContentEditorSubAppDescriptor;
import info.magnolia.editor.block.stock.FieldSetBlock;
import info.magnolia.editor.block.stock.FieldSetBlockDefinition;
import info.magnolia.editor.block.stock.RichTextBlock;
import info.magnolia.editor.example.ContentEditorExample;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.license.License;
import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.app.AppDescriptor;
import info.magnolia.ui.api.app.SubAppDescriptor;
import info.magnolia.ui.api.app.registry.AppDescriptorRegistry;

import java.util.List;
import java.util.stream.Collectors;

import javax.jcr.Node;
import javax.jcr.Session;

import org.junit.jupiter.api.Test;

/**
 * The module as the host starts it.
 */
class ModuleTest {

    /**
     * A new provider for every test method, so registries filled in one test don't carry over into
     * the other.
     */
    private final ComponentProvider provider = new ComponentProvider();

    @Test
    void startBindsBlocksFromYamlAndJcr() throws Exception {
        Session session = ContentEditorExample.openRepository();
        // This is the shape the JCR source reads: each child of a module's blocks folder becomes
        // one definition, named after its node.
        Node block = session.getRootNode().addNode("modules").addNode("test").addNode("blocks").addNode("gallery");
        // class picks the definition bean and blockClass the block implementation; both names are
        // turned into classes with Class.forName during mapping.
        block.setProperty("class", FieldSetBlockDefinition.class.getName());
        block.setProperty("blockClass", FieldSetBlock.class.getName());
        block.setProperty("type", "gallery");
        // Child nodes of fields become FieldSetBlockDefinition's field list in node order, each
        // named after its node, which the fieldNames assertion below relies on.
        block.addNode("fields").addNode("images").setProperty("class", "info.magnolia.ui.form.field.definition.TextFieldDefinition");
        block.getNode("fields").addNode("caption").setProperty("class", "info.magnolia.editor.app.field.PlaceholderTextFieldDefinition");
        provider.registerInstance(Session.class, session);
        provider.getComponent(ContentEditorModule.class).start(null);
        BlockRegistry blockRegistry = provider.getComponent(BlockRegistry.class);

        // text and quote come from YAML files on the test class path, while gallery exists only in
        // JCR, so finding all three shows that both sources were bound.
        BlockDefinition text = blockRegistry.getProvider("text").get();
        assertEquals(RichTextBlock.class, text.getBlockClass());
        assertEquals("Text", text.getLabel());
        assertEquals(List.of("quote", "source", "caption"), fieldNames(blockRegistry.getProvider("quote").get()));
        BlockDefinition gallery = blockRegistry.getProvider("gallery").get();
        assertEquals(FieldSetBlock.class, gallery.getBlockClass());
        assertEquals("gallery", gallery.getType());
        assertEquals(List.of("images", "caption"), fieldNames(gallery));
        // An unknown name throws at getProvider rather than giving an empty provider.
        assertThrows(Registry.NoSuchDefinitionException.class, () -> blockRegistry.getProvider("unknown"));
    }

    private static List<String> fieldNames(BlockDefinition definition) {
        // Assumes a FieldSetBlockDefinition; any other definition class throws ClassCastException
        // here.
        return ((FieldSetBlockDefinition) definition).getFields().stream().map(field -> field.getName()).collect(Collectors.toList());
    }

    @Test
    void validatorReportsEachUnknownBlockOfContentEditorSubApps() throws Exception {
        provider.registerInstance(Session.class, ContentEditorExample.openRepository());
        AppDescriptorRegistry apps = provider.getComponent(AppDescriptorRegistry.class);
        // Unknown names are missing (default), gone and missing again, yet two problems are
        // expected: each unknown name is reported once, in first-seen order, so 'missing' comes
        // before 'gone'.
        apps.register("before", app("text", "missing", "text", "gone", "missing"));
        // The check is wired in during start. "before" is still checked because DefinitionProvider
        // consults the registry's shared validator list on every getProblems call.
        provider.getComponent(ContentEditorModule.class).start(null);
        // The initial block is unknown and the default is known, with no block list: one problem.
        apps.register("after", app("missing", "text"));
        apps.register("known", app("text", "text", "text"));

        List<String> problems = apps.getProvider("before").getProblems();
        assertEquals(2, problems.size());
        assertTrue(problems.get(0).contains("'missing'"));
        assertTrue(problems.get(1).contains("'gone'"));
        assertEquals(1, apps.getProvider("after").getProblems().size());
        assertEquals(List.of(), apps.getProvider("known").getProblems());
    }

    private static AppDescriptor app(String initialBlock, String defaultBlock, String... blocks) {
        ContentDefinition contentDefinition = new ContentDefinition();
        contentDefinition.setInitialBlock(initialBlock);
        contentDefinition.setDefaultBlock(defaultBlock);
        contentDefinition.setBlocks(List.of(blocks));
        ContentEditorSubAppDescriptor editor = new ContentEditorSubAppDescriptor();
        editor.setContentDefinition(contentDefinition);
        AppDescriptor app = new AppDescriptor();
        // A plain sub-app sits beside the editor; the empty problem list for "known" shows that
        // such sub-apps are passed over.
        app.getSubApps().put("other", new SubAppDescriptor());
        app.getSubApps().put("editor", editor);
        return app;
    }

    @Test
    void licenceIsRefusedByTheLicenceServer() {
        // Null collaborators are enough, since none of the licence methods called below touch
        // them.
        ContentEditorModule module = new ContentEditorModule(null, null, null);
        // The stubbed LicenseUtil.isLicensed always returns false, so this pins the status the
        // module gives for a refused licence.
        assertEquals(2, module.checkLicense(new License()).getStatus());
        assertArrayEquals(new String[]{"enterprise-professional"}, module.getSupportedEditions());
        assertTrue(module.isDemoAllowed());
        assertFalse(module.isForceCheck());
    }
}
