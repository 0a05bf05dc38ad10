/*
 * Plain item with no behaviour of its own, built with m_41487_(1) and common rarity.
 */
package cle.mobpets.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AlterNoteItem extends Item {
	public AlterNoteItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
