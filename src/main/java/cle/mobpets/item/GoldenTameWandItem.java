/*
 * Plain item whose only settings are m_41503_ with 32 and common rarity.
 */
package cle.mobpets.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GoldenTameWandItem extends Item {
	public GoldenTameWandItem() {
		super(new Item.Properties().m_41503_(32).m_41497_(Rarity.COMMON));
	}
}
