// Stand-in for AnyLayer's LayerActivity: only its callback type is used by the app.
package per.goweii.anylayer;

public final class LayerActivity {

    private LayerActivity() {
    }

    public interface OnLayerCreatedCallback {
        void onLayerCreated(DialogLayer dialogLayer);
    }
}
