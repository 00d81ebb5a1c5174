package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for the engine's particle effect: a plain emitter that runs for its duration, then is
 * complete unless it is continuous. It has no particles, so nothing is drawn.
 */
public class ParticleEffect {
	private final float duration;
	private float elapsed;
	private boolean continuous;

	/** duration in seconds */
	public ParticleEffect(float duration) {
		this.duration = duration;
	}

	public void start() {
		elapsed = 0;
	}

	public void update(float delta) {
		elapsed += delta;
	}

	public boolean isComplete() {
		return !continuous && elapsed >= duration;
	}

	public void setContinuous(boolean continuous) {
		this.continuous = continuous;
	}

	public void setPosition(float x, float y) {
	}

	public void draw(SpriteBatch batch) {
	}

	public void dispose() {
	}
}
