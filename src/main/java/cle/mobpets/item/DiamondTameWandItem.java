/*
 * Plain item whose only settings are m_41503_ with 1561 and common rarity.
 */
package cle.mobpets.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DiamondTameWandItem extends Item {
	public DiamondTameWandItem() {
		super(new Item.Properties().m_41503_(1561).m_41497_(Rarity.COMMON));
	}
}
