// Plain stand-in for the Minecraft class of that name: no paths are walked, the targets asked for are recorded.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	public final List<Vec3> targets = new ArrayList<>();

	public boolean m_26519_(double x, double y, double z, double speed) {
		targets.add(new Vec3(x, y, z));
		return true;
	}
}
