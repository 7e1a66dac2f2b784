// Stand-in for Paper's org.bukkit.FireworkEffect: a firework burst and its builder; colours, trail and flicker are only drawn by a client.
package org.bukkit;

public final class FireworkEffect {

    public enum Type {
        BALL_LARGE
    }

    private final Type type;

    private FireworkEffect(Type type) {
        this.type = type;
    }

    public Type getType() { return type; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private Type type = Type.BALL_LARGE;

        public Builder withColor(Color... colors) { return this; }

        public Builder withFade(Color... colors) { return this; }

        public Builder with(Type newType) {
            type = newType;
            return this;
        }

        public Builder trail(boolean trail) { return this; }

        public Builder flicker(boolean flicker) { return this; }

        public FireworkEffect build() { return new FireworkEffect(type); }
    }
}
