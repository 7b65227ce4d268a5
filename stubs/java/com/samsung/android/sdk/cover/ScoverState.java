// Stands in for the S-Cover SDK's ScoverState, the cover state handed to
// ScoverManager.StateListener. This device has no cover, so nothing ever closes:
// the switch state is always true (open).
package com.samsung.android.sdk.cover;

public class ScoverState {

    public boolean getSwitchState() {
        return true;
    }
}
