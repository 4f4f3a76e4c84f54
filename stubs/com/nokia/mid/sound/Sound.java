// Stand-in for the Nokia phone's tone player, a device: it keeps what it is given and makes no sound.
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_TONE = 1;

	private final byte[] data;
	private final int type;
	private int gain;
	private int loops;

	public Sound(byte[] data, int type){
		this.data = data;
		this.type = type;
	}

	public void setGain(int gain){
		this.gain = gain;
	}

	public void play(int loops){
		this.loops = loops;
	}

	public void stop(){
		loops = 0;
	}
}
