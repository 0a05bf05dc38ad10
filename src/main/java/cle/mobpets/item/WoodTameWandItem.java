/*
 * Plain item whose only settings are m_41503_ with 59 and common rarity.
 */
package cle.mobpets.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class WoodTameWandItem extends Item {
	public WoodTameWandItem() {
		super(new Item.Properties().m_41503_(59).m_41497_(Rarity.COMMON));
	}
}
