/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the colour key drawn under the chart (one entry per labelled data set). */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
