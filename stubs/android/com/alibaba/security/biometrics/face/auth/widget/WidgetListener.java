// Stand-in for the Alibaba face SDK's widget listener (CircleMaskFrameLayout only holds it).
package com.alibaba.security.biometrics.face.auth.widget;

public interface WidgetListener {
}
