/*
 * Plain item whose only settings are m_41503_ with 2031 and common rarity.
 */
package cle.mobpets.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class NetheriteTameWandItem extends Item {
	public NetheriteTameWandItem() {
		super(new Item.Properties().m_41503_(2031).m_41497_(Rarity.COMMON));
	}
}
