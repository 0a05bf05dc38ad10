/*
 * Plain item whose only settings are m_41503_ with 250 and common rarity.
 */
package cle.mobpets.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IronTameWandItem extends Item {
	public IronTameWandItem() {
		super(new Item.Properties().m_41503_(250).m_41497_(Rarity.COMMON));
	}
}
