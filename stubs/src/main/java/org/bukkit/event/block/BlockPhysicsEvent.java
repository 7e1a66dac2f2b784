// Stand-in for Paper's org.bukkit.event.block.BlockPhysicsEvent: a changed block updates its neighbours, unless cancelled.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPhysicsEvent extends Event {
}
