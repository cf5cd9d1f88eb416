// Stand-in for the DataBindingComponent interface that the Android Gradle data-binding compiler
// generates into each app (not in the served databinding-runtime). This app declares no binding
// adapters, so the generated interface would have no members either.
package androidx.databinding;

public interface DataBindingComponent {
}
