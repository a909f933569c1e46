package com.welrovan.sidebar.view;

import android.view.View;

/** The click listener of the sidebar's views, as {@link SwitchView} names it. */
interface OnClickListener extends View.OnClickListener {
}
