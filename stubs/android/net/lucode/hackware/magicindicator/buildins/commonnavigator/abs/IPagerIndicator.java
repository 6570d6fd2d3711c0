/* Stand-in for MagicIndicator's IPagerIndicator (not served by any registry): marks the selected title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
