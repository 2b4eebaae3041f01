package f;

import j.m_2;

/** AppCompat PanelFeatureState: the feature id and menu of one panel. */
public class y_2 {
    public int a;
    public m_2 h;
}
