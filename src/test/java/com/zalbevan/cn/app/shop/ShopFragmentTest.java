/*
 * Hosts ShopFragment in BigBaseOriginalActivity for a logged-in account and checks that its
 * product list and type list show the backend's first product and first type. It then checks that
 * tapping the product opens ShopDetailActivity with that product's id.
 */
package com.zalbevan.cn.app.shop;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.change.Views.item;
import static com.zalbevan.cn.app.change.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.change.Views;
import com.zalbevan.cn.app.shop.ui.ShopDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void sweetShopShowsTheServersTypesAndProducts_andOpensOne() {
        server.loggedIn("13800000001");
        BigBaseOriginalActivity host = Robolectric.buildActivity(BigBaseOriginalActivity.class).setup().get();
        ShopFragment f = new ShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The expected product and type are read from the backend's home data, so the checks
        // follow whatever data it holds.
        Map<String, Object> product = server.backend.home.products.get(0);
        String type = (String) server.backend.home.types.get(0).get("name");
        waitFor(() -> shown(f.xrecyclerview).contains((String) product.get("productName")));
        RecyclerView types = f.getView().findViewById(R.id.recyclerview_type);
        waitFor(() -> shown(types).contains(type));

        // Position 2 is taken as the product's row; the productId check below confirms it is the
        // first product.
        item(f.xrecyclerview, 2).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra is compared with the backend's productId value, so the two must match as
        // strings.
        assertEquals(product.get("productId"), next.getStringExtra("productId"));
    }
}
