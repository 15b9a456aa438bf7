/*
 * Holds the per-app settings that DefaultContentEditor and ContentOutline read: the outline form
 * fields, the names of the initial, default and allowed blocks, the inline picker item limit, and
 * the linkable apps. These are plain mutable properties set from configuration, and only the
 * picker limit has a default.
 */
package info.magnolia.editor;

import info.magnolia.api.PublicApi;
import info.magnolia.i18nsystem.I18nable;
import info.magnolia.ui.form.field.definition.FieldDefinition;

import java.util.Collection;
import java.util.List;

/**
 * Definition object populated from corresponding Content App for the Content Editor.
 *
 * @see info.magnolia.editor.app.ContentEditorSubAppDescriptor
 */
@I18nable
@PublicApi
public class ContentDefinition {

    /**
     * ContentOutline.start iterates this list directly, so it must be set before an editor is
     * built.
     */
    private List<FieldDefinition> outlineFields;
    /**
     * DefaultContentEditor looks this name up in the block registry with no fallback, so it must
     * name a registered block.
     */
    private String initialBlock;
    private String defaultBlock;
    /**
     * These are names, not definitions; DefaultContentEditor resolves each one and drops, with an
     * error log, any name the registry does not know.
     */
    private List<String> blocks;
    /**
     * Defaults to 5 and is passed on unchanged as the content body's inline picker items limit.
     */
    private int numInlinePickerItems = 5;
    private Collection<String> linkableApps;

    public List<FieldDefinition> getOutlineFields() {
        return outlineFields;
    }

    public void setOutlineFields(List<FieldDefinition> outlineFields) {
        this.outlineFields = outlineFields;
    }

    public String getInitialBlock() {
        return initialBlock;
    }

    public void setInitialBlock(String initialBlock) {
        this.initialBlock = initialBlock;
    }

    public List<String> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<String> blocks) {
        this.blocks = blocks;
    }

    public String getDefaultBlock() {
        return defaultBlock;
    }

    public void setDefaultBlock(String defaultBlock) {
        this.defaultBlock = defaultBlock;
    }

    public int getNumInlinePickerItems() {
        return numInlinePickerItems;
    }

    public void setNumInlinePickerItems(int numItems) {
        this.numInlinePickerItems = numItems;
    }

    public Collection<String> getLinkableApps() {
        return linkableApps;
    }

    public void setLinkableApps(Collection<String> linkableApps) {
        this.linkableApps = linkableApps;
    }
}
