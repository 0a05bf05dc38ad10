// Plain stand-in for the Minecraft class of that name.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private final int key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
	}

	// each press counts a click for m_90859_
	public void m_7249_(boolean down) {
		isDown = down;
		if (down)
			clickCount++;
	}

	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	void release() {
		clickCount = 0;
		m_7249_(false);
	}

	// host getters
	public String getName() {
		return name;
	}

	public int getKey() {
		return key;
	}

	public boolean isDown() {
		return isDown;
	}
}
