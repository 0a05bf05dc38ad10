/*
 * Builds a Forge config spec with two sections: a comma-separated string of namespaced entity ids
 * under TameBlacklist, and a boolean defaulting to false under Proactively attacking.
 */
package cle.mobpets.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class MobBlacklistConfiguration {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<String> ENTBLACKLIST;
    public static final ForgeConfigSpec.ConfigValue<Boolean> PROACTIVELYATTACKING;

    static {
        // Each push and pop pair wraps one define so that the value sits in its own section. SPEC
        // is built last so that both values are already defined when the spec is made.
        BUILDER.push("TameBlacklist");
        ENTBLACKLIST = BUILDER.comment("Entities can't be tamed").define("Entity Blacklist", "goety:apostle,witherstormmod:wither_storm,witherstormmod:wither_storm_head,witherstormmod:wither_storm_segment");
        BUILDER.pop();
        BUILDER.push("Proactively attacking");
        PROACTIVELYATTACKING = BUILDER.comment("does tamed mobs actively attack the creatures they want to attack").define("Active Attack", false);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
