package com.telvolin.common;

import android.widget.AdapterView;

/**
 * Base class for item click listeners
 */
public abstract class AbstractItemClickListener implements AdapterView.OnItemClickListener {

}
