/*
 * Plain item whose only settings are m_41503_ with 131 and common rarity.
 */
package cle.mobpets.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class StoneTameWandItem extends Item {
	public StoneTameWandItem() {
		super(new Item.Properties().m_41503_(131).m_41497_(Rarity.COMMON));
	}
}
