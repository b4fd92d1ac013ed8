/*
 * Keeps a SoundPool and the id its load gave, both fixed once by the constructor.
 */
package com.prilatec;

import android.media.SoundPool;

/**
 * A sound loaded into a SoundPool: the pool and the id that load gave it.
 */
public class Sound
{
	private final SoundPool soundPool;
	private final int soundId;

	public Sound(SoundPool soundPool, int soundId)
	{
		this.soundPool = soundPool;
		this.soundId = soundId;
	}
}
