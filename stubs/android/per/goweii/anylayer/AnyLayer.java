// Stand-in for AnyLayer (per.goweii.anylayer), written from the app's calls: AnyLayer.dialog(callback)
// hands a DialogLayer for the activity on top (ActivityHolder tracks it) to the callback at once.
package per.goweii.anylayer;

import android.app.Activity;

public final class AnyLayer {

    private AnyLayer() {
    }

    public static void dialog(LayerActivity.OnLayerCreatedCallback callback) {
        Activity top = ActivityHolder.top();
        if (top == null) {
            throw new IllegalStateException("AnyLayer.dialog: no activity is running");
        }
        callback.onLayerCreated(new DialogLayer(top));
    }
}
