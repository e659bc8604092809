/*
 * Interface that maps a list position to its section index and reports a count.
 */
package com.telvolin.common.widget;

public interface SectionPositionMapper {

    public int getSectionForPosition(int position);

    public int getCount();
}
