// Stand-in for the host API.
package info.magnolia.ui.form.field.transformer.composite;

public class DelegatingCompositeFieldTransformer {
}
