/*
 * Holds a float value paired with a width and height stored as a PointF.
 */
package com.welrovan.os14.launcher;

import android.graphics.PointF;

final class DeviceProfileQuery {

    float value;
    PointF dimens;

    DeviceProfileQuery(float w, float h, float value) {
        this.value = value;
        dimens = new PointF(w, h);
    }
}
