// Plain stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
	public int f_35977_;
	public final Player f_35978_;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	private List<List<ItemStack>> compartments() {
		return List.of(f_35974_, f_35975_, f_35976_);
	}

	/** Merges the stack into matching stacks, then into the first empty slot; true when it all went in. */
	public boolean m_36054_(ItemStack stack) {
		// Minecraft first tops up the selected slot and the off-hand stack before the other slots;
		// this stub tries only the main slots, in order.
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			ItemStack slot = f_35974_.get(i);
			if (ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
				int move = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
				slot.m_41769_(move);
				stack.m_41774_(move);
			}
		}
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++)
			if (f_35974_.get(i).m_41619_()) {
				f_35974_.set(i, stack.m_41777_());
				stack.m_41764_(0);
			}
		return stack.m_41619_();
	}

	public boolean m_36063_(ItemStack stack) {
		for (List<ItemStack> list : compartments())
			for (ItemStack s : list)
				if (!s.m_41619_() && ItemStack.m_150942_(s, stack))
					return true;
		return false;
	}

	/**
	 * Minecraft counts each change to the inventory here; this stub does nothing.
	 */
	public void m_6596_() {
	}

	CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		int n = 0;
		for (List<ItemStack> list : compartments())
			for (ItemStack s : list)
				tag.m_128365_("" + n++, s.m_41739_(new CompoundTag()));
		return tag;
	}

	void load(CompoundTag tag) {
		int n = 0;
		for (List<ItemStack> list : compartments())
			for (int i = 0; i < list.size(); i++, n++)
				if (tag.m_128441_("" + n))
					list.set(i, ItemStack.m_41712_(tag.m_128469_("" + n)));
	}
}
