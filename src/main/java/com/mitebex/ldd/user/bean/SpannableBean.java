/*
 * Plain holder for three text pieces, each with its own color, float size and int typeface code,
 * plus a Context.
 */
package com.mitebex.ldd.user.bean;

import android.content.Context;

public class SpannableBean {
    public Context context;
    public String firstT;
    public String secondT;
    public String thirdT;
    public int firstColor;
    public int secondColor;
    public int thirdColor;
    public float firstSize;
    public float secondSize;
    public float thirdSize;
    public int fTypeFace;
    public int sTypeFace;
    public int tTypeFace;
}
