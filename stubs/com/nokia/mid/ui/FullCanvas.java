// Stand-in for the Nokia phone's API: a Canvas that takes the whole screen, soft keys included.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
	protected FullCanvas(){
		setFullScreenMode(true);
	}
}
