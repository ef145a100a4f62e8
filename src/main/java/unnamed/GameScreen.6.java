package unnamed;

import Container.GameMIDlet;
import java.util.Vector;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

// Class to create game screen
public final class GameScreen extends GameCanvas implements Runnable
{
	private GameMIDlet midlet = null;
		
	public Vector sprites;
	public Vector bullets;

	public RecordStore recordStore = null;
	
	public long elapsedTime = 0;
	public boolean backKey2 = false;
	public boolean hardMode = false;
	
	public int levelLength = 0;
	public int spawnX = 0;
	public int floorY = 0;
		
	public final int[][] enemySpawnTable;
		
	public final int[][] enemyHitTable;
	
	// Method to load stage
	private void loadStage(int level, boolean recursive)
	{
		// Stages run in blocks of six per world, so world = level / 6; for example, level 13 gives
		// world 2 and level 8 gives world 1.
		int world = level / 6;
		
		// Only the upper end is clamped, so levels 18 to 22 all load into world 2. A level of -6
		// or lower would give a negative world.
		if(world >= 3)
		{
			world = 2;
		}
		
		// Most stages also replace level with the index handed on to loadLevel
		switch (level)
		{
			// Every case only appends to sprites (and in case 12, to bullets). Anything already in
			// those vectors stays there, so the caller must empty them first if a clean stage is
			// wanted.
			case 0:
				// Ten grunts in two groups of five, 50 units either side of x = 500. The first
				// five get the negated table value and the last five the positive one, so the two
				// groups mirror each other.
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 500 + (i < 5 ? -50 : 50);
					enemyGrunt1.y = 200;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = 0;
					// data[0] always comes from enemySpawnTable[table][column]. Its sign is
					// flipped by which side of the stage the enemy starts on.
					enemyGrunt1.data[0] = i < 5 ? -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column] : enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 0;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					// This gives a pair-wise stagger: i = 0..9 gives 16, 12, 8, 4, 0, 0, 4, 8, 12,
					// 16 after the multiply below. The two enemies nearest the centre share 0.
					enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
					enemyGrunt1.data[6] *= 4;
					
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					sprites.addElement(enemyGrunt1);
				}
				
				// spawnX, floorY and levelLength are set after the base wave, so a hard-mode block
				// that follows can override levelLength.
				levelLength = 800;
				spawnX = 500;
				floorY = 945;
				
				// Hard mode adds a second, identical wave rather than changing the first, which
				// doubles the grunt count to twenty.
				if(hardMode == true)
				{
					for(int i = 0; i < 10; i++)
					{
						AIEvent enemyGrunt1 = new AIEvent(this);
						
						enemyGrunt1.x = 500 + (i < 5 ? -50 : 50);
						enemyGrunt1.y = 200;
						enemyGrunt1.table = 0;
						enemyGrunt1.column = 0;
						enemyGrunt1.data[0] = i < 5 ? -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column] : enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
						enemyGrunt1.data[1] = 0;
						enemyGrunt1.data[2] = 0;
						enemyGrunt1.data[3] = 1000;
						
						enemyGrunt1.data[4] = 1000;
						enemyGrunt1.data[5] = 1000;
						enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
						enemyGrunt1.data[6] *= 4;
						// The +20 shifts this wave's values to 36 down to 20 and back up. They
						// stay above every value of the easy wave (0 to 16) and never overlap it.
						enemyGrunt1.data[6] += 20;
						
						enemyGrunt1.data[7] = 0;
						enemyGrunt1.data[8] = 0;
						
						sprites.addElement(enemyGrunt1);
					}
					
					// Hard mode shortens this stage from 800 to 400, even though it has twice the
					// enemies.
					levelLength = 400;
				}
				break;
			case 1:
				AIEvent endFliger1 = new AIEvent(this);
				
				// In hard mode this enemy starts at x = 200 instead of 500, which leaves room for
				// the mirrored partner added at 800 below.
				endFliger1.x = 500 + (hardMode ? -300 : 0);
				endFliger1.y = 200;
				endFliger1.table = 0;
				endFliger1.column = 1;
				endFliger1.data[0] = enemySpawnTable[endFliger1.table][endFliger1.column];
				endFliger1.data[1] = 0;
				endFliger1.data[2] = 3;
				endFliger1.data[3] = 1000;
				
				endFliger1.data[4] = 1000;
				// data[5] is set to a small value here, where most enemies use 1000. The same
				// field takes small values (1, 2, 3, 4, 5, 11) in other stages too.
				endFliger1.data[5] = 1;
				endFliger1.data[6] = 0;
				endFliger1.data[7] = 0;
				endFliger1.data[8] = 0;
				
				sprites.addElement(endFliger1);
				
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				
				if(hardMode == true)
				{
					AIEvent endFliger2 = new AIEvent(this);
					
					endFliger2.x = 800;
					endFliger2.y = 200;
					endFliger2.table = 0;
					endFliger2.column = 1;
					// The partner at x = 800 uses the negated table value, mirroring the one at
					// 200.
					endFliger2.data[0] = -enemySpawnTable[endFliger2.table][endFliger2.column];
					endFliger2.data[1] = 0;
					endFliger2.data[2] = 3;
					endFliger2.data[3] = 1000;
					
					endFliger2.data[4] = 1000;
					// Unlike its partner, this enemy keeps data[5] at 1000.
					endFliger2.data[5] = 1000;
					endFliger2.data[6] = 0;
					endFliger2.data[7] = 0;
					endFliger2.data[8] = 0;
					
					sprites.addElement(endFliger2);
					
					levelLength = 700;
				}
				// The stage index passed to loadLevel is overwritten here, so stages 1 and 2 load
				// the same layout as stage 0.
				level = 0;
				break;
			case 2:
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					// The ten grunts are spaced evenly from x = 250 to 700, in steps of 50.
					// data[0] still flips at i = 5, so the left half and the right half mirror
					// each other.
					enemyGrunt1.x = 250 + (i * 50);
					enemyGrunt1.y = 200;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = 0;
					
					enemyGrunt1.data[0] = i < 5 ? -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column] : enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 0;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = 0;
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					sprites.addElement(enemyGrunt1);
				}
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyArmor1 = new AIEvent(this);
						
						// The pair is placed at 200 and 800. The left one gets the positive value
						// and the right one the negated value, the reverse of the grunt loops.
						enemyArmor1.x = 500 + (i == 0 ? -300 : 300);
						enemyArmor1.y = 200;
						enemyArmor1.table = 1;
						enemyArmor1.column = 0;
						enemyArmor1.data[0] = i == 0 ? enemySpawnTable[enemyArmor1.table][enemyArmor1.column] : -enemySpawnTable[enemyArmor1.table][enemyArmor1.column];
						// Only table-1 enemies in this method read enemyHitTable for data[1].
						// Table-0 enemies leave it at 0.
						enemyArmor1.data[1] = enemyHitTable[enemyArmor1.table][enemyArmor1.column];
						enemyArmor1.data[2] = 2;
						enemyArmor1.data[3] = 1000;
						
						enemyArmor1.data[4] = 1000;
						enemyArmor1.data[5] = 1000;
						enemyArmor1.data[6] = 0;
						enemyArmor1.data[7] = 0;
						enemyArmor1.data[8] = 0;
						
						sprites.addElement(enemyArmor1);
					}
				}
				level = 0;
				break;
			case 3:
				AIEvent midBossFliger1 = new AIEvent(this);
				
				midBossFliger1.x = 500;
				midBossFliger1.y = 200;
				midBossFliger1.table = 0;
				midBossFliger1.column = 0;
				midBossFliger1.data[0] = enemySpawnTable[midBossFliger1.table][midBossFliger1.column];
				midBossFliger1.data[1] = 0;
				midBossFliger1.data[2] = 3;
				midBossFliger1.data[3] = 1000;
				
				midBossFliger1.data[4] = 1000;
				midBossFliger1.data[5] = 1;
				midBossFliger1.data[6] = 0;
				midBossFliger1.data[7] = 0;
				midBossFliger1.data[8] = 0;
				
				sprites.addElement(midBossFliger1);
				
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyDrone1 = new AIEvent(this);
						
						enemyDrone1.x = 500 + (i == 0 ? -300 : 300);
						enemyDrone1.y = 500;
						enemyDrone1.table = 1;
						enemyDrone1.column = 1;
						enemyDrone1.data[0] = i == 0 ? enemySpawnTable[enemyDrone1.table][enemyDrone1.column] : -enemySpawnTable[enemyDrone1.table][enemyDrone1.column];
						enemyDrone1.data[1] = enemyHitTable[enemyDrone1.table][enemyDrone1.column];
						enemyDrone1.data[2] = 2;
						enemyDrone1.data[3] = 1000;
						
						enemyDrone1.data[4] = 1000;
						enemyDrone1.data[5] = 1000;
						enemyDrone1.data[6] = 0;
						enemyDrone1.data[7] = 0;
						enemyDrone1.data[8] = 0;
						
						sprites.addElement(enemyDrone1);
					}
				}
				// Stage 3 is mapped to layout 1.
				level = 1;
				break;
			case 4:
				AIEvent midBossFliger2 = new AIEvent(this);
				
				midBossFliger2.x = 800;
				midBossFliger2.y = 200;
				midBossFliger2.table = 0;
				midBossFliger2.column = 1;
				midBossFliger2.data[0] = enemySpawnTable[midBossFliger2.table][midBossFliger2.column];
				midBossFliger2.data[1] = 0;
				midBossFliger2.data[2] = 2;
				// Of the two bosses, only the first uses small values in data[3] and data[4]. The
				// second keeps the 1000 default.
				midBossFliger2.data[3] = 2;
				
				midBossFliger2.data[4] = 3;
				midBossFliger2.data[5] = 1000;
				midBossFliger2.data[6] = 0;
				midBossFliger2.data[7] = 0;
				midBossFliger2.data[8] = 0;
				
				sprites.addElement(midBossFliger2);
				
				midBossFliger2 = new AIEvent(this);
				
				midBossFliger2.x = 200;
				midBossFliger2.y = 200;
				midBossFliger2.table = 0;
				midBossFliger2.column = 1;
				midBossFliger2.data[0] = -enemySpawnTable[midBossFliger2.table][midBossFliger2.column];
				midBossFliger2.data[1] = 0;
				midBossFliger2.data[2] = 2;
				midBossFliger2.data[3] = 1000;
				
				midBossFliger2.data[4] = 1000;
				midBossFliger2.data[5] = 1000;
				midBossFliger2.data[6] = 0;
				midBossFliger2.data[7] = 0;
				midBossFliger2.data[8] = 0;
				
				sprites.addElement(midBossFliger2);
				
				// Five drones stacked at the same point (800, 500). They differ only in data[6]
				// (16, 12, 8, 4, 0), which gives them a staggered value.
				for(int i = 0; i < 5; i++)
				{
					AIEvent enemyDrone2 = new AIEvent(this);
					
					enemyDrone2.x = 800;
					enemyDrone2.y = 500;
					enemyDrone2.table = 1;
					enemyDrone2.column = 0;
					enemyDrone2.data[0] = -enemySpawnTable[enemyDrone2.table][enemyDrone2.column];
					// Both data[0] and data[1] are negated here, unlike the table-1 enemies in
					// stage 2, which keep data[1] positive.
					enemyDrone2.data[1] = -enemyHitTable[enemyDrone2.table][enemyDrone2.column];
					// data[2] rises by one in hard mode instead of adding extra enemies.
					enemyDrone2.data[2] = hardMode ? 1 : 0;
					enemyDrone2.data[3] = 1000;
					
					enemyDrone2.data[4] = 1000;
					enemyDrone2.data[5] = 1000;
					enemyDrone2.data[6] = 4 - i; enemyDrone2.data[6] *= 4;
					enemyDrone2.data[7] = 0;
					enemyDrone2.data[8] = 0;
					
					sprites.addElement(enemyDrone2);
				}
				
				// A second stack of five grunts at (800, 800) uses the same 16-to-0 stagger as the
				// drones.
				for(int i = 0; i < 5; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 800;
					enemyGrunt1.y = 800;
					
					enemyGrunt1.table = 0;
					enemyGrunt1.column = 0;
					
					enemyGrunt1.data[0] = -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 0;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					
					enemyGrunt1.data[6] = 4 - i; enemyGrunt1.data[6] *= 4;
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					sprites.addElement(enemyGrunt1);
				}
				
				spawnX = 500;
				floorY = 945;
				levelLength = 900;
				
				// Hard mode mirrors the grunt stack at x = 200 with positive data[0], and
				// lengthens the stage from 900 to 1000.
				if(hardMode == true)
				{
					for(int i = 0; i < 5; i++)
					{
						AIEvent enemyGrunt1 = new AIEvent(this);
						
						enemyGrunt1.x = 200;
						enemyGrunt1.y = 800;
						
						enemyGrunt1.table = 0;
						enemyGrunt1.column = 0;
						
						enemyGrunt1.data[0] = enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
						enemyGrunt1.data[1] = 0;
						enemyGrunt1.data[2] = 0;
						enemyGrunt1.data[3] = 1000;
						
						enemyGrunt1.data[4] = 1000;
						enemyGrunt1.data[5] = 1000;
						
						enemyGrunt1.data[6] = 4 - i; enemyGrunt1.data[6] *= 4;
						enemyGrunt1.data[7] = 0;
						enemyGrunt1.data[8] = 0;
						
						sprites.addElement(enemyGrunt1);
					}
					
					levelLength = 1000;
				}
				// Stage 4 is mapped to layout 7, which is itself the number of a different stage.
				level = 7;
				break;
			case 5:
				AIEvent bossFliger1 = new AIEvent(this);
				
				bossFliger1.x = 600;
				bossFliger1.y = 200;
				bossFliger1.table = 0;
				bossFliger1.column = 2;
				
				bossFliger1.data[0] = enemySpawnTable[bossFliger1.table][bossFliger1.column];
				bossFliger1.data[1] = 0;
				bossFliger1.data[2] = 3;
				bossFliger1.data[3] = 1000;
				
				bossFliger1.data[4] = 1000;
				bossFliger1.data[5] = 3;
				bossFliger1.data[6] = 0;
				bossFliger1.data[7] = 0;
				bossFliger1.data[8] = 0;
				
				sprites.addElement(bossFliger1);
				
				bossFliger1 = new AIEvent(this);
				bossFliger1.x = 400;
				bossFliger1.y = 200;
				bossFliger1.table = 0;
				bossFliger1.column = 2;
				bossFliger1.data[0] = -enemySpawnTable[bossFliger1.table][bossFliger1.column];
				bossFliger1.data[1] = 0;
				bossFliger1.data[2] = 3;
				bossFliger1.data[3] = 1000;
				
				bossFliger1.data[4] = 1000;
				bossFliger1.data[5] = 2;
				bossFliger1.data[6] = 0;
				bossFliger1.data[7] = 0;
				bossFliger1.data[8] = 0;
				
				sprites.addElement(bossFliger1);
				
				// Boss stages use spawnX = 440 instead of the usual 500.
				spawnX = 440;
				floorY = 945;
				levelLength = 900;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyDrone3 = new AIEvent(this);
						
						enemyDrone3.x = 500 + (i == 0 ? -300 : 300);
						enemyDrone3.y = 600;
						enemyDrone3.table = 1;
						enemyDrone3.column = 0;
						enemyDrone3.data[0] = i == 0 ? enemySpawnTable[enemyDrone3.table][enemyDrone3.column] : -enemySpawnTable[enemyDrone3.table][enemyDrone3.column];
						enemyDrone3.data[1] = enemyHitTable[enemyDrone3.table][enemyDrone3.column];
						enemyDrone3.data[2] = 1;
						enemyDrone3.data[3] = 1000;
						
						enemyDrone3.data[4] = 1000;
						enemyDrone3.data[5] = 1000;
						enemyDrone3.data[6] = 0;
						enemyDrone3.data[7] = 0;
						enemyDrone3.data[8] = 0;
						
						sprites.addElement(enemyDrone3);
					}
				}
				// Stage 5 is mapped to layout 2.
				level = 2;
				break;
			case 6:
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyDrone1 = new AIEvent(this);
					
					enemyDrone1.x = 500 + (i < 5 ? -50 : 50);
					enemyDrone1.y = 200;
					
					enemyDrone1.table = 1;
					enemyDrone1.column = 0;
					
					// Drones follow the same 10-enemy, two-group pattern as the grunts of stage 0,
					// with data[1] negated as well.
					enemyDrone1.data[0] = i < 5 ? -enemySpawnTable[enemyDrone1.table][enemyDrone1.column] : enemySpawnTable[enemyDrone1.table][enemyDrone1.column];
					enemyDrone1.data[1] = -enemyHitTable[enemyDrone1.table][enemyDrone1.column];
					enemyDrone1.data[2] = hardMode ? 1 : 0;
					enemyDrone1.data[3] = 1000;
					
					enemyDrone1.data[4] = 1000;
					enemyDrone1.data[5] = 1000;
					enemyDrone1.data[6] = i < 5 ? 4 - i : i - 5;
					enemyDrone1.data[6] *= 4;
					
					enemyDrone1.data[7] = 0;
					enemyDrone1.data[8] = 0;
					
					sprites.addElement(enemyDrone1);
				}
				
				spawnX = 500;
				floorY = 945;
				// This stage keeps a length of 600 in both modes. Hard mode only adds grunts
				// further out, at x = 200 and 800.
				levelLength = 600;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 10; i++)
					{
						AIEvent enemyGrunt1 = new AIEvent(this);
						
						enemyGrunt1.x = 500 + (i < 5 ? -300 : 300);
						enemyGrunt1.y = 800;
						
						enemyGrunt1.table = 0;
						enemyGrunt1.column = 0;
						
						// The hard-mode grunts have their signs reversed compared with the drones
						// above: the left group is positive and the right group negative.
						enemyGrunt1.data[0] = i < 5 ? enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column] : -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
						enemyGrunt1.data[1] = 0;
						enemyGrunt1.data[2] = 0;
						enemyGrunt1.data[3] = 1000;
						
						enemyGrunt1.data[4] = 1000;
						enemyGrunt1.data[5] = 1000;
						enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
						enemyGrunt1.data[6] *= 4;
						
						enemyGrunt1.data[7] = 0;
						enemyGrunt1.data[8] = 0;
						
						sprites.addElement(enemyGrunt1);
					}
				}
				// Stage 6 loads layout 6, its own index in that range.
				level = 6;
				break;
			case 7:
				AIEvent bossFliger2 = new AIEvent(this);
				
				bossFliger2.x = 800;
				bossFliger2.y = 300;
				bossFliger2.table = 1;
				bossFliger2.column = 0;
				
				bossFliger2.data[0] = enemySpawnTable[bossFliger2.table][bossFliger2.column];
				bossFliger2.data[1] = -enemyHitTable[bossFliger2.table][bossFliger2.column];
				// This boss gets one more in data[2] in hard mode (3 instead of 2).
				bossFliger2.data[2] = hardMode ? 3 : 2;
				bossFliger2.data[3] = 1000;
				
				bossFliger2.data[4] = 4;
				bossFliger2.data[5] = 4;
				bossFliger2.data[6] = 0;
				bossFliger2.data[7] = 0;
				bossFliger2.data[8] = 0;
				
				sprites.addElement(bossFliger2);
				
				bossFliger2 = new AIEvent(this);
				
				bossFliger2.x = 200;
				bossFliger2.y = 300;
				bossFliger2.table = 1;
				// In hard mode the second boss reads column 2 of table 1 instead of column 0.
				// enemySpawnTable[1] and enemyHitTable[1] must therefore have at least three
				// columns.
				bossFliger2.column = hardMode ? 2 : 0;
				
				bossFliger2.data[0] = -enemySpawnTable[bossFliger2.table][bossFliger2.column];
				bossFliger2.data[1] = -enemyHitTable[bossFliger2.table][bossFliger2.column];
				bossFliger2.data[2] = hardMode ? 3 : 2;
				bossFliger2.data[3] = 1000;
				
				bossFliger2.data[4] = 1;
				bossFliger2.data[5] = 1;
				bossFliger2.data[6] = 0;
				bossFliger2.data[7] = 0;
				bossFliger2.data[8] = 0;
				
				sprites.addElement(bossFliger2);
				
				spawnX = 440;
				floorY = 945;
				levelLength = 600;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyGrunt2 = new AIEvent(this);
						
						enemyGrunt2.x = 500 + (i == 0 ? -300 : 300);
						enemyGrunt2.y = 800;
						
						enemyGrunt2.table = 0;
						enemyGrunt2.column = 0;
						
						enemyGrunt2.data[0] = i == 0 ? enemySpawnTable[enemyGrunt2.table][enemyGrunt2.column] : -enemySpawnTable[enemyGrunt2.table][enemyGrunt2.column];
						enemyGrunt2.data[1] = 0;
						enemyGrunt2.data[2] = 1;
						enemyGrunt2.data[3] = 1000;
						enemyGrunt2.data[4] = 1000;
						
						enemyGrunt2.data[5] = 1000;
						enemyGrunt2.data[6] = 0;
						enemyGrunt2.data[7] = 0;
						enemyGrunt2.data[8] = 0;
						
						sprites.addElement(enemyGrunt2);
					}
					
					// Hard mode lengthens this stage from 600 to 800.
					levelLength = 800;
				}
				// Stage 7 is mapped to layout 3.
				level = 3;
				break;
			case 8:
				// Five table-0 enemies are stacked at (500, 500) with the 16-to-0 stagger in
				// data[6].
				for(int i = 0; i < 5; i++)
				{
					AIEvent bossDrone1 = new AIEvent(this);
					
					bossDrone1.x = 500;
					bossDrone1.y = 500;
					bossDrone1.table = 0;
					bossDrone1.column = 0;
					
					bossDrone1.data[0] = -enemySpawnTable[bossDrone1.table][bossDrone1.column];
					bossDrone1.data[1] = 0;
					bossDrone1.data[2] = 0;
					bossDrone1.data[3] = 1000;
					
					bossDrone1.data[4] = 1000;
					bossDrone1.data[5] = 1000;
					
					bossDrone1.data[6] = 4 - i;
					bossDrone1.data[6] *= 4;
					
					bossDrone1.data[7] = 0;
					bossDrone1.data[8] = 0;
					
					sprites.addElement(bossDrone1);
				}
				
				AIEvent bossFliger3 = new AIEvent(this);
				
				bossFliger3.x = 500;
				bossFliger3.y = 300;
				bossFliger3.table = 0;
				// In hard mode this enemy reads column 2, and data[2] rises from 1 to 2.
				bossFliger3.column = hardMode ? 2 : 0;
				
				bossFliger3.data[0] = -enemySpawnTable[bossFliger3.table][bossFliger3.column];
				bossFliger3.data[1] = 0;
				bossFliger3.data[2] = hardMode ? 2 : 1;
				bossFliger3.data[3] = 1000;
				
				bossFliger3.data[4] = 1000;
				bossFliger3.data[5] = 1000;
				bossFliger3.data[6] = 0;
				bossFliger3.data[7] = 0;
				bossFliger3.data[8] = 0;
				
				sprites.addElement(bossFliger3);
				
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				// Stage 8 is mapped to layout 12.
				level = 12;
				break;
			case 9:
				// This reuses the variable declared in case 8. Java allows that because the case
				// bodies share one scope, but the value is assigned fresh here.
				bossFliger3 = new AIEvent(this);
				
				bossFliger3.x = 200;
				bossFliger3.y = 200;
				bossFliger3.table = 0;
				// Column is 1 in normal mode and 2 in hard mode.
				bossFliger3.column = hardMode ? 2 : 1;
				
				bossFliger3.data[0] = enemySpawnTable[bossFliger3.table][bossFliger3.column];
				bossFliger3.data[1] = 0;
				bossFliger3.data[2] = 3;
				bossFliger3.data[3] = 1000;
				
				bossFliger3.data[4] = 1000;
				bossFliger3.data[5] = 11;
				bossFliger3.data[6] = 0;
				bossFliger3.data[7] = 0;
				bossFliger3.data[8] = 0;
				
				sprites.addElement(bossFliger3);
				
				AIEvent enemyArmor3 = new AIEvent(this);
				
				enemyArmor3.x = 800;
				enemyArmor3.y = 200;
				enemyArmor3.table = 1;
				enemyArmor3.column = 0;
				
				enemyArmor3.data[0] = -enemySpawnTable[enemyArmor3.table][enemyArmor3.column];
				enemyArmor3.data[1] = enemyHitTable[enemyArmor3.table][enemyArmor3.column];
				enemyArmor3.data[2] = 3;
				enemyArmor3.data[3] = 1000;
				
				enemyArmor3.data[4] = 1000;
				enemyArmor3.data[5] = 1000;
				enemyArmor3.data[6] = 0;
				enemyArmor3.data[7] = 0;
				enemyArmor3.data[8] = 0;
				
				sprites.addElement(enemyArmor3);
				
				spawnX = 500;
				floorY = 945;
				levelLength = 1200;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyArmor2 = new AIEvent(this);
						
						enemyArmor2.x = 500 + (i == 0 ? -300 : 300);
						enemyArmor2.y = 600;
						enemyArmor2.table = 1;
						enemyArmor2.column = 0;
						enemyArmor2.data[0] = i == 0 ? enemySpawnTable[enemyArmor2.table][enemyArmor2.column] : -enemySpawnTable[enemyArmor2.table][enemyArmor2.column];
						enemyArmor2.data[1] = enemyHitTable[enemyArmor2.table][enemyArmor2.column];
						enemyArmor2.data[2] = 1;
						enemyArmor2.data[3] = 1000;
						
						enemyArmor2.data[4] = 1000;
						enemyArmor2.data[5] = 1000;
						enemyArmor2.data[6] = 0;
						enemyArmor2.data[7] = 0;
						enemyArmor2.data[8] = 0;
						
						sprites.addElement(enemyArmor2);
					}
					
					// Hard mode lengthens the stage from 1200 to 1400.
					levelLength = 1400;
				}
				// Stage 9 is mapped to layout 11.
				level = 11;
				break;
			case 10:
				AIEvent bossArmor3 = new AIEvent(this);
				
				bossArmor3.x = 500;
				bossArmor3.y = 200;
				bossArmor3.table = 0;
				bossArmor3.column = 2;
				
				bossArmor3.data[0] = -enemySpawnTable[bossArmor3.table][bossArmor3.column];
				bossArmor3.data[1] = 0;
				bossArmor3.data[2] = 3;
				bossArmor3.data[3] = 1000;
				
				bossArmor3.data[4] = 1000;
				bossArmor3.data[5] = 5;
				bossArmor3.data[6] = 0;
				bossArmor3.data[7] = 0;
				bossArmor3.data[8] = 0;
				
				sprites.addElement(bossArmor3);
				
				AIEvent bossArmor4 = new AIEvent(this);
				
				bossArmor4.x = 800;
				bossArmor4.y = 300;
				bossArmor4.table = 1;
				bossArmor4.column = 1;
				
				bossArmor4.data[0] = enemySpawnTable[bossArmor4.table][bossArmor4.column];
				bossArmor4.data[1] = -enemyHitTable[bossArmor4.table][bossArmor4.column];
				bossArmor4.data[2] = 2;
				bossArmor4.data[3] = 1000;
				
				bossArmor4.data[4] = 7;
				bossArmor4.data[5] = 1000;
				bossArmor4.data[6] = 0;
				bossArmor4.data[7] = 0;
				bossArmor4.data[8] = 0;
				
				sprites.addElement(bossArmor4);
				
				bossArmor4 = new AIEvent(this);
				
				bossArmor4.x = 200;
				bossArmor4.y = 300;
				bossArmor4.table = 1;
				bossArmor4.column = 1;
				
				bossArmor4.data[0] = -enemySpawnTable[bossArmor4.table][bossArmor4.column];
				bossArmor4.data[1] = -enemyHitTable[bossArmor4.table][bossArmor4.column];
				bossArmor4.data[2] = 2;
				bossArmor4.data[3] = 1000;
				
				bossArmor4.data[4] = 1;
				bossArmor4.data[5] = 1000;
				bossArmor4.data[6] = 0;
				bossArmor4.data[7] = 0;
				bossArmor4.data[8] = 0;
				
				sprites.addElement(bossArmor4);
				
				spawnX = 440;
				floorY = 945;
				levelLength = 1100;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 10; i++)
					{
						AIEvent enemyGrunt1 = new AIEvent(this);
						
						enemyGrunt1.x = 500 + (i < 5 ? -300 : 300);
						enemyGrunt1.y = 800;
						enemyGrunt1.table = 0;
						enemyGrunt1.column = 0;
						enemyGrunt1.data[0] = i < 5 ? -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column] : enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
						enemyGrunt1.data[1] = 0;
						enemyGrunt1.data[2] = 0;
						enemyGrunt1.data[3] = 1000;
						
						enemyGrunt1.data[4] = 1000;
						enemyGrunt1.data[5] = 1000;
						enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
						enemyGrunt1.data[6] *= 4;
						
						enemyGrunt1.data[7] = 0;
						enemyGrunt1.data[8] = 0;
						
						sprites.addElement(enemyGrunt1);
					}
				}
				// Stage 10 is mapped to layout 4.
				level = 4;
				break;
			case 11:
				AIEvent bossDrone2 = new AIEvent(this);
				
				bossDrone2.x = 300;
				
				bossDrone2.y = 500;
				
				bossDrone2.table = 1;
				bossDrone2.column = 0;
				
				bossDrone2.data[0] = enemySpawnTable[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[1] = enemyHitTable[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[2] = 1;
				bossDrone2.data[3] = 7;
				
				bossDrone2.data[4] = 1000;
				bossDrone2.data[5] = 1000;
				bossDrone2.data[6] = 0;
				bossDrone2.data[7] = 0;
				bossDrone2.data[8] = 0;
				
				sprites.addElement(bossDrone2);
				
				bossDrone2 = new AIEvent(this);
				
				bossDrone2.x = 700;
				bossDrone2.y = 500;
				bossDrone2.table = 1;
				bossDrone2.column = 0;
				
				bossDrone2.data[0] = -enemySpawnTable[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[1] = enemyHitTable[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[2] = 1;
				bossDrone2.data[3] = 1000;
				
				bossDrone2.data[4] = 11;
				bossDrone2.data[5] = 1000;
				bossDrone2.data[6] = 0;
				bossDrone2.data[7] = 0;
				bossDrone2.data[8] = 0;
				
				sprites.addElement(bossDrone2);
			
				spawnX = 500;
				// floorY is 360 here instead of 945. Stage 16 is the only other stage that uses
				// 360.
				floorY = 360;
				levelLength = 800;
				
				if(hardMode == true)
				{
					// The hard-mode pair copies the two drones above at the same positions. Only
					// data[6] = 8 tells them apart from the originals.
					AIEvent bossDrone3 = new AIEvent(this);
					
					bossDrone3.x = 300;
					bossDrone3.y = 500;
					bossDrone3.table = 1;
					bossDrone3.column = 0;
					
					bossDrone3.data[0] = enemySpawnTable[bossDrone3.table][bossDrone3.column];
					bossDrone3.data[1] = enemyHitTable[bossDrone3.table][bossDrone3.column];
					bossDrone3.data[2] = 1;
					bossDrone3.data[3] = 7;
					
					bossDrone3.data[4] = 1000;
					bossDrone3.data[5] = 1000;
					bossDrone3.data[6] = 8;
					bossDrone3.data[7] = 0;
					bossDrone3.data[8] = 0;
					
					sprites.addElement(bossDrone3);
					
					bossDrone3 = new AIEvent(this);
					
					bossDrone3.x = 700;
					bossDrone3.y = 500;
					bossDrone3.table = 1;
					bossDrone3.column = 0;
					
					bossDrone3.data[0] = -enemySpawnTable[bossDrone3.table][bossDrone3.column];
					bossDrone3.data[1] = enemyHitTable[bossDrone3.table][bossDrone3.column];
					bossDrone3.data[2] = 1;
					bossDrone3.data[3] = 1000;
					
					bossDrone3.data[4] = 11;
					bossDrone3.data[5] = 1000;
					bossDrone3.data[6] = 8;
					bossDrone3.data[7] = 0;
					bossDrone3.data[8] = 0;
					
					sprites.addElement(bossDrone3);
				}
				
				// Stage 11 is mapped to layout 10.
				level = 10;
				break;
			case 12:
				bossDrone2 = new AIEvent(this);
				
				bossDrone2.x = 200;
				// In hard mode both enemies start lower, at y = 500 instead of 175.
				bossDrone2.y = hardMode ? 500 : 175;
				bossDrone2.table = 1;
				bossDrone2.column = 2;
				
				bossDrone2.data[0] = enemySpawnTable[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[1] = enemySpawnTable[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[2] = hardMode ? 3 : 2;
				bossDrone2.data[3] = 1000;
				
				bossDrone2.data[4] = 1;
				bossDrone2.data[5] = 11;
				bossDrone2.data[6] = 0;
				bossDrone2.data[7] = 0;
				bossDrone2.data[8] = 0;
				
				sprites.addElement(bossDrone2);
				
				bossDrone2 = new AIEvent(this);
				
				bossDrone2.x = 800;
				bossDrone2.y = hardMode ? 500 : 175;
				bossDrone2.table = 1;
				bossDrone2.column = 1;
				
				bossDrone2.data[0] = -enemySpawnTable[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[1] = enemyHitTable[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[2] = hardMode ? 3 : 2;
				bossDrone2.data[3] = 1000;
				
				bossDrone2.data[4] = 1000;
				bossDrone2.data[5] = 1000;
				bossDrone2.data[6] = 0;
				bossDrone2.data[7] = 0;
				bossDrone2.data[8] = 0;
				
				sprites.addElement(bossDrone2);
				
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				
				if(hardMode == true)
				{
					// These objects go into bullets, not sprites. Only x, y, table and column are
					// set, and table 2 is used, so enemySpawnTable and enemyHitTable are never
					// indexed with it.
					AIEvent bossArmor1 = new AIEvent(this);
					
					bossArmor1.x = 255;
					bossArmor1.y = 130;
					bossArmor1.table = 2;
					bossArmor1.column = 3;
					bullets.addElement(bossArmor1);
					
					bossArmor1 = new AIEvent(this);
					
					bossArmor1.x = 655;
					bossArmor1.y = 130;
					bossArmor1.table = 2;
					bossArmor1.column = 3;
					bullets.addElement(bossArmor1);
				}
				// Stage 12 is mapped to layout 14.
				level = 14;
				break;
			case 13:
				AIEvent forestFliger1 = new AIEvent(this);
				forestFliger1.x = 800;
				forestFliger1.y = 200;
				forestFliger1.table = 0;
				forestFliger1.column = 2;
				forestFliger1.data[0] = enemySpawnTable[forestFliger1.table][forestFliger1.column];
				forestFliger1.data[1] = 0;
				forestFliger1.data[2] = 2;
				forestFliger1.data[3] = 1000;
				
				forestFliger1.data[4] = 1000;
				forestFliger1.data[5] = 1000;
				forestFliger1.data[6] = 0;
				forestFliger1.data[7] = 0;
				forestFliger1.data[8] = 0;
				
				sprites.addElement(forestFliger1);
				
				forestFliger1 = new AIEvent(this);
				forestFliger1.x = 200;
				forestFliger1.y = 200;
				forestFliger1.table = 0;
				forestFliger1.column = 2;
				forestFliger1.data[0] = -enemySpawnTable[forestFliger1.table][forestFliger1.column];
				forestFliger1.data[1] = 0;
				forestFliger1.data[2] = 2;
				forestFliger1.data[3] = 1000;
				
				forestFliger1.data[4] = 1000;
				forestFliger1.data[5] = 1000;
				forestFliger1.data[6] = 0;
				forestFliger1.data[7] = 0;
				forestFliger1.data[8] = 0;
				
				sprites.addElement(forestFliger1);
				
				AIEvent forestDrone1 = new AIEvent(this);
				forestDrone1.x = 800;
				forestDrone1.y = 500;
				forestDrone1.table = 0;
				forestDrone1.column = 2;
				forestDrone1.data[0] = -enemySpawnTable[forestDrone1.table][forestDrone1.column];
				forestDrone1.data[1] = 0;
				forestDrone1.data[2] = 1;
				forestDrone1.data[3] = 1000;
				
				forestDrone1.data[4] = 1000;
				forestDrone1.data[5] = 1000;
				forestDrone1.data[6] = 0;
				forestDrone1.data[7] = 0;
				forestDrone1.data[8] = 0;
				
				sprites.addElement(forestDrone1);
				
				forestDrone1 = new AIEvent(this);
				forestDrone1.x = 200;
				forestDrone1.y = 500;
				forestDrone1.table = 0;
				forestDrone1.column = 2;
				forestDrone1.data[0] = enemySpawnTable[forestDrone1.table][forestDrone1.column];
				forestDrone1.data[1] = 0;
				forestDrone1.data[2] = 1;
				forestDrone1.data[3] = 1000;
				
				forestDrone1.data[4] = 1000;
				forestDrone1.data[5] = 1000;
				forestDrone1.data[6] = 0;
				forestDrone1.data[7] = 0;
				forestDrone1.data[8] = 0;
				
				sprites.addElement(forestDrone1);
				
				spawnX = 500;
				floorY = 945;
				levelLength = 1200;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 10; i++)
					{
						AIEvent enemyGrunt2 = new AIEvent(this);
						
						enemyGrunt2.x = 500 + (i < 5 ? -50 : 50);
						enemyGrunt2.y = 800;
						
						enemyGrunt2.table = 0;
						enemyGrunt2.column = 0;
						
						enemyGrunt2.data[0] = i < 5 ? -enemySpawnTable[enemyGrunt2.table][enemyGrunt2.column] : enemySpawnTable[enemyGrunt2.table][enemyGrunt2.column];
						enemyGrunt2.data[1] = 0;
						enemyGrunt2.data[2] = 0;
						enemyGrunt2.data[3] = 1000;
						
						enemyGrunt2.data[4] = 1000;
						enemyGrunt2.data[5] = 1000;
						enemyGrunt2.data[6] = i < 5 ? 4 - i : i - 5;
						enemyGrunt2.data[6] *= 4;
						
						enemyGrunt2.data[7] = 0;
						enemyGrunt2.data[8] = 0;
						
						sprites.addElement(enemyGrunt2);
					}
				}
				// Stage 13 is mapped to layout 9.
				level = 9;
				break;
			case 14:
				AIEvent forestDrone2 = new AIEvent(this);
				
				forestDrone2.x = 500;
				forestDrone2.y = 200;
				
				forestDrone2.table = 1;
				// Hard mode picks column 1 instead of column 0 for both the spawn value and the
				// hit value.
				forestDrone2.column = hardMode ? 1 : 0;
				
				forestDrone2.data[0] = -enemySpawnTable[forestDrone2.table][forestDrone2.column];
				forestDrone2.data[1] = -enemyHitTable[forestDrone2.table][forestDrone2.column];
				forestDrone2.data[2] = 3;
				forestDrone2.data[3] = 1000;
				
				forestDrone2.data[4] = 1000;
				forestDrone2.data[5] = 5;
				forestDrone2.data[6] = 0;
				forestDrone2.data[7] = 0;
				forestDrone2.data[8] = 0;
				
				sprites.addElement(forestDrone2);
				
				AIEvent bossDrone3 = new AIEvent(this);
				
				bossDrone3.x = 300;
				bossDrone3.y = 500;
				bossDrone3.table = 0;
				bossDrone3.column = 2;
				
				bossDrone3.data[0] = -enemySpawnTable[bossDrone3.table][bossDrone3.column];
				bossDrone3.data[1] = 0;
				bossDrone3.data[2] = hardMode ? 3 : 2;
				bossDrone3.data[3] = 1000;
				
				bossDrone3.data[4] = 1;
				bossDrone3.data[5] = 11;
				bossDrone3.data[6] = 0;
				bossDrone3.data[7] = 0;
				bossDrone3.data[8] = 0;
				
				sprites.addElement(bossDrone3);
				
				bossDrone3 = new AIEvent(this);
				
				bossDrone3.x = 700;
				bossDrone3.y = 500;
				bossDrone3.table = 0;
				bossDrone3.column = 2;
				bossDrone3.data[0] = enemySpawnTable[bossDrone3.table][bossDrone3.column];
				bossDrone3.data[1] = 0;
				bossDrone3.data[2] = hardMode ? 3 : 2;
				bossDrone3.data[3] = 1000;
				
				bossDrone3.data[4] = 2;
				bossDrone3.data[5] = 2;
				bossDrone3.data[6] = 0;
				bossDrone3.data[7] = 0;
				bossDrone3.data[8] = 0;
				
				sprites.addElement(bossDrone3);
				
				spawnX = 440;
				floorY = 945;
				// Hard mode lengthens the stage from 800 to 1000. No enemies are added.
				levelLength = hardMode ? 1000 : 800;
				// Stage 14 is mapped to layout 5.
				level = 5;
				break;
			case 15:
				for(int i = 0; i < 5; i++)
				{
					AIEvent mobFliger1 = new AIEvent(this);
					mobFliger1.x = 500;
					mobFliger1.y = 200;
					mobFliger1.table = 0;
					mobFliger1.column = 1;
					mobFliger1.data[0] = -enemySpawnTable[mobFliger1.table][mobFliger1.column];
					mobFliger1.data[1] = 0;
					mobFliger1.data[2] = 1;
					// Only the last enemy of the five (i = 4) gets data[3] = 1. The rest keep
					// 1000.
					mobFliger1.data[3] = i == 4 ? 1 : 1000;
					
					mobFliger1.data[4] = 1000;
					mobFliger1.data[5] = 1000;
					mobFliger1.data[6] = 4 - i;
					mobFliger1.data[6] *= 4;
					
					mobFliger1.data[7] = 0;
					mobFliger1.data[8] = 0;
					
					sprites.addElement(mobFliger1);
				}
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 5; i++)
					{
						AIEvent mobFliger1 = new AIEvent(this);
						mobFliger1.x = 500;
						mobFliger1.y = 200;
						mobFliger1.table = 0;
						mobFliger1.column = 1;
						mobFliger1.data[0] = -enemySpawnTable[mobFliger1.table][mobFliger1.column];
						mobFliger1.data[1] = 0;
						mobFliger1.data[2] = 1;
						mobFliger1.data[3] = 1000;
						
						mobFliger1.data[4] = 1000;
						mobFliger1.data[5] = 1000;
						mobFliger1.data[6] = 4 - i;
						mobFliger1.data[6] *= 4;
						// The hard-mode stack is offset by 20, giving 36, 32, 28, 24, 20, so its
						// values never match those of the base stack.
						mobFliger1.data[6] += 20;
						
						mobFliger1.data[7] = 0;
						mobFliger1.data[8] = 0;
						
						sprites.addElement(mobFliger1);
					}
				}
				// Stage 15 is mapped to layout 13.
				level = 13;
				break;
			case 16:
				AIEvent bossDrone1 = new AIEvent(this);
				
				bossDrone1.x = 800;
				bossDrone1.y = 200;
				bossDrone1.table = 0;
				bossDrone1.column = hardMode ? 2 : 0;
				
				bossDrone1.data[0] = -enemySpawnTable[bossDrone1.table][bossDrone1.column];
				bossDrone1.data[1] = 0;
				bossDrone1.data[2] = 2;
				bossDrone1.data[3] = 1000;
				
				bossDrone1.data[4] = 1000;
				bossDrone1.data[5] = 1000;
				bossDrone1.data[6] = 0;
				bossDrone1.data[7] = 0;
				bossDrone1.data[8] = 0;
				
				sprites.addElement(bossDrone1);
							
				bossDrone1 = new AIEvent(this);
				
				bossDrone1.x = 200;
				bossDrone1.y = 200;
				bossDrone1.table = 0;
				bossDrone1.column = hardMode ? 2 : 0;
				
				bossDrone1.data[0] = enemySpawnTable[bossDrone1.table][bossDrone1.column];
				bossDrone1.data[1] = 0;
				bossDrone1.data[2] = 2;
				bossDrone1.data[3] = 1000;
				
				bossDrone1.data[4] = 1000;
				bossDrone1.data[5] = 11;
				bossDrone1.data[6] = 0;
				bossDrone1.data[7] = 0;
				bossDrone1.data[8] = 0;
				
				sprites.addElement(bossDrone1);
				
				AIEvent bossFliger4 = new AIEvent(this);
				
				bossFliger4.x = 300;
				bossFliger4.y = 800;
				bossFliger4.table = 1;
				bossFliger4.column = 0;
				
				bossFliger4.data[0] = enemySpawnTable[bossFliger4.table][bossFliger4.column];
				bossFliger4.data[1] = enemyHitTable[bossFliger4.table][bossFliger4.column];
				
				bossFliger4.data[2] = 1;
				bossFliger4.data[3] = 1000;
				
				bossFliger4.data[4] = 1000;
				bossFliger4.data[5] = 1000;
				bossFliger4.data[6] = 0;
				bossFliger4.data[7] = 0;
				bossFliger4.data[8] = 0;
				
				sprites.addElement(bossFliger4);
				
				bossFliger4 = new AIEvent(this);
				
				bossFliger4.x = 700;
				bossFliger4.y = 800;
				bossFliger4.table = 1;
				bossFliger4.column = 0;
				
				bossFliger4.data[0] = -enemySpawnTable[bossFliger4.table][bossFliger4.column];
				bossFliger4.data[1] = enemyHitTable[bossFliger4.table][bossFliger4.column];
				
				bossFliger4.data[2] = 1;
				bossFliger4.data[3] = 1000;
				
				bossFliger4.data[4] = 1000;
				bossFliger4.data[5] = 1000;
				bossFliger4.data[6] = 0;
				bossFliger4.data[7] = 0;
				bossFliger4.data[8] = 0;
				
				sprites.addElement(bossFliger4);
				
				spawnX = 500;
				floorY = 360;
				// This is the longest stage in the method, at 1700.
				levelLength = 1700;
				// Stage 16 is mapped to layout 8.
				level = 8;
				break;
			case 17:
				for(int i = 0; i < 5; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 800;
					enemyArmor2.y = 300;
					enemyArmor2.table = 1;
					enemyArmor2.column = hardMode ? 1 : 0;
					enemyArmor2.data[0] = -enemySpawnTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = -enemyHitTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 2;
					enemyArmor2.data[3] = 1000;
					
					// Only the first enemy of the stack (i = 0) gets data[4] = 9.
					enemyArmor2.data[4] = i == 0 ? 9 : 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = 4 - i;
					// Here the stagger step is 8, not 4, so the values are 32, 24, 16, 8, 0.
					enemyArmor2.data[6] *= 8;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					sprites.addElement(enemyArmor2);
				}
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				// Stages 17, 19 and 22 all fall back to layout 0, the same as stages 0 to 2.
				level = 0;
				break;
			case 18:
				AIEvent bossFliger5 = new AIEvent(this);
				
				bossFliger5.x = 800;
				bossFliger5.y = 200;
				bossFliger5.table = 0;
				bossFliger5.column = 2;
				
				bossFliger5.data[0] = -enemySpawnTable[bossFliger5.table][bossFliger5.column];
				bossFliger5.data[1] = 0;
				bossFliger5.data[2] = 3;
				bossFliger5.data[3] = 1000;
				
				bossFliger5.data[4] = 1000;
				bossFliger5.data[5] = 4;
				bossFliger5.data[6] = 0;
				bossFliger5.data[7] = 0;
				bossFliger5.data[8] = 0;
				
				sprites.addElement(bossFliger5);
				
				bossFliger5 = new AIEvent(this);
				
				bossFliger5.x = 200;
				bossFliger5.y = 200;
				bossFliger5.table = 0;
				bossFliger5.column = 2;
				
				bossFliger5.data[0] = enemySpawnTable[bossFliger5.table][bossFliger5.column];
				bossFliger5.data[1] = 0;
				bossFliger5.data[2] = 3;
				bossFliger5.data[3] = 1000;
				
				bossFliger5.data[4] = 1000;
				bossFliger5.data[5] = 4;
				bossFliger5.data[6] = 0;
				bossFliger5.data[7] = 0;
				bossFliger5.data[8] = 0;
				
				sprites.addElement(bossFliger5);
				
				bossFliger5 = new AIEvent(this);
				
				bossFliger5.x = 500;
				bossFliger5.y = 200;
				bossFliger5.table = 0;
				bossFliger5.column = 2;
				
				bossFliger5.data[0] = enemySpawnTable[bossFliger5.table][bossFliger5.column];
				bossFliger5.data[1] = 0;
				bossFliger5.data[2] = 3;
				bossFliger5.data[3] = 1000;
				
				bossFliger5.data[4] = 1000;
				bossFliger5.data[5] = 4;
				bossFliger5.data[6] = 0;
				bossFliger5.data[7] = 0;
				bossFliger5.data[8] = 0;
				
				sprites.addElement(bossFliger5);
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 500 + (i < 5 ? -250 : 250);
					enemyArmor2.y = 800;
					enemyArmor2.table = 1;
					enemyArmor2.column = 0;
					enemyArmor2.data[0] = i < 5 ? -enemySpawnTable[enemyArmor2.table][enemyArmor2.column] : enemySpawnTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = -enemyHitTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 0;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = i < 5 ? 4 - i : i - 5;
					enemyArmor2.data[6] *= 4;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					sprites.addElement(enemyArmor2);
				}
				
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				// Stage 18 is mapped to layout 15.
				level = 15;
				break;
			case 19:
				AIEvent bossFliger6 = new AIEvent(this);
				
				bossFliger6.x = 500;
				bossFliger6.y = 500;
				bossFliger6.table = 0;
				bossFliger6.column = 2;
				
				bossFliger6.data[0] = -enemySpawnTable[bossFliger6.table][bossFliger6.column];
				bossFliger6.data[1] = 0;
				bossFliger6.data[2] = 3;
				bossFliger6.data[3] = 1000;
				
				bossFliger6.data[4] = 1000;
				bossFliger6.data[5] = 1000;
				bossFliger6.data[6] = 0;
				bossFliger6.data[7] = 0;
				bossFliger6.data[8] = 0;
				
				sprites.addElement(bossFliger6);
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 500 + (i < 5 ? -250 : 250);
					enemyArmor2.y = 200;
					enemyArmor2.table = 1;
					enemyArmor2.column = 0;
					enemyArmor2.data[0] = i < 5 ? -enemySpawnTable[enemyArmor2.table][enemyArmor2.column] : enemySpawnTable[enemyArmor2.table][enemyArmor2.column];
					// The upper group negates data[1], while the lower group below keeps it
					// positive, even though both use the same table entry.
					enemyArmor2.data[1] = -enemyHitTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 0;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = i < 5 ? 4 - i : i - 5;
					enemyArmor2.data[6] *= 4;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					sprites.addElement(enemyArmor2);
				}
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 500 + (i < 5 ? -250 : 250);
					enemyArmor2.y = 800;
					enemyArmor2.table = 1;
					enemyArmor2.column = 0;
					enemyArmor2.data[0] = i < 5 ? -enemySpawnTable[enemyArmor2.table][enemyArmor2.column] : enemySpawnTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = enemyHitTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 0;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = i < 5 ? 4 - i : i - 5;
					enemyArmor2.data[6] *= 4;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					sprites.addElement(enemyArmor2);
				}
				
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				level = 0;
				break;
			case 20:
				// Three enemies at x = 200, 500 and 800 each read their own column, 0 to 2. The
				// first two are negated and the third keeps the positive value.
				for(int i = 0; i < 3; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 200 + 300 * i;
					enemyGrunt1.y = 200;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = i;
					enemyGrunt1.data[0] = i < 2 ? -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column] : enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 3;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = 0;
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					sprites.addElement(enemyGrunt1);
				}
				
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				// Stage 20 is mapped to layout 16.
				level = 16;
				break;
			case 21:
				for(int i = 0; i < 3; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 200 + 300 * i;
					enemyArmor2.y = 200;
					enemyArmor2.table = 1;
					enemyArmor2.column = i;
					enemyArmor2.data[0] = i < 2 ? -enemySpawnTable[enemyArmor2.table][enemyArmor2.column] : enemySpawnTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = enemyHitTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 3;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = 0;
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					sprites.addElement(enemyArmor2);
				}
				
				spawnX = 500;
				floorY = 945;
				levelLength = 800;
				// Stage 21 is mapped to layout 17.
				level = 17;
				break;
			case 22:
				for(int i = 0; i < 3; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 200 + 300 * i;
					enemyArmor2.y = 500;
					enemyArmor2.table = 1;
					enemyArmor2.column = i;
					enemyArmor2.data[0] = i < 2 ? -enemySpawnTable[enemyArmor2.table][enemyArmor2.column] : enemySpawnTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = enemyHitTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 3;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = 0;
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					sprites.addElement(enemyArmor2);
				}
				
				for(int i = 0; i < 3; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 200 + 300 * i;
					enemyGrunt1.y = 200;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = i;
					enemyGrunt1.data[0] = i < 2 ? -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column] : enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 3;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = 0;
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					sprites.addElement(enemyGrunt1);
				}
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 500 + (i < 5 ? -300 : 300);
					enemyArmor2.y = 300;
					enemyArmor2.table = 1;
					enemyArmor2.column = 0;
					enemyArmor2.data[0] = i < 5 ? -enemySpawnTable[enemyArmor2.table][enemyArmor2.column] : enemySpawnTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = -enemyHitTable[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 0;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = i < 5 ? 4 - i : i - 5;
					enemyArmor2.data[6] *= 4;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					sprites.addElement(enemyArmor2);
				}
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 500 + (i < 5 ? -300 : 300);
					enemyGrunt1.y = 800;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = 0;
					enemyGrunt1.data[0] = i < 5 ? -enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column] : enemySpawnTable[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 0;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
					enemyGrunt1.data[6] *= 4;
					
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					sprites.addElement(enemyGrunt1);
				}
				
				spawnX = 500;
				floorY = 945;
				// This stage places 26 enemies in total and has a length of 1600.
				levelLength = 1600;
				level = 0;
				break;
			// For any level with no case (negative or above 22), no enemies are added. spawnX,
			// floorY and levelLength keep their previous values, and level passes through
			// unchanged.
			default:
				break;
		}
		
		// With recursive set to true, only the sprites and stage values are set up, and loadLevel
		// is not called. The level passed on is the remapped one, while world still comes from the
		// original level.
		if(recursive == false)
		{
			loadLevel(world, level);
		}
	}
}
