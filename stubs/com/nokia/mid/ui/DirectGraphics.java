// Stand-in for the Nokia phone's API: drawing with an ARGB colour on a Graphics.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectGraphics
{
	private final Graphics g;

	DirectGraphics(Graphics g){
		this.g = g;
	}

	//fills the triangle in the colour's RGB, leaving the Graphics' own colour as it was
	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor){
		int color = g.getColor();
		g.setColor(argbColor & 0xFFFFFF);
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
		g.setColor(color);
	}
}
