package game.effect;

public interface EffectListenner {
	/** The effect has played its last loop. */
	public void endEffect();
}
