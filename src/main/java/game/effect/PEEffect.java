/*
 * Runs a ParticleShower as an Effect. A loop of -1 makes the emitter continuous. Otherwise each
 * completion restarts the emitter and counts one pass through endOneLoop.
 */
package game.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//粒子
public class PEEffect extends Effect {
	private ParticleShower ps;

	public PEEffect(int loop, ParticleShower ps, float x, float y) {
		super(loop);
		this.ps = ps;
		if (loop == -1) {
			ps.pe.setContinuous(true);
		} else {
			ps.pe.setContinuous(false);
		}
		ps.setPostion(x, y);
		ps.pe.start();
	}

	@Override
	void draw(SpriteBatch batch) {
		ps.draw(batch, 1);
	}

	@Override
	public void update() {
		ps.update();
		if (ps.pe.isComplete()) {
			ps.pe.start();// 重新开始，每个一段时间，重复播放一次粒子特效
			endOneLoop();
		}
	}

	@Override
	public void restart(float x, float y, int loop) {
		setLoop(loop);
		setIsDead(false);
		ps.setPostion(x, y);
		ps.pe.start();
	}

}
