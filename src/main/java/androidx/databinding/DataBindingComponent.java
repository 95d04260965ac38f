package androidx.databinding;

/**
 * The component type the data binding runtime passes to every binding. The runtime refers to it
 * but does not ship it; this app binds no adapters through a component, so it declares nothing.
 */
public interface DataBindingComponent {
}
