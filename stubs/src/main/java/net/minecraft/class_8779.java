// Stand-in for Minecraft 1.21.1 AdvancementEntry (class_8779): an advancement id with its criteria names.
package net.minecraft;

import java.util.Set;

/**
 * Holds only the criteria names, not the advancement itself as Minecraft's does.
 */
public record class_8779(class_2960 comp_1919, Set<String> hostCriteria) {}
