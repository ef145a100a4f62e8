package unnamed;

import Container.GameMIDlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends GameCanvas implements Runnable
{

  private GameMIDlet midlet = null;

  public Graphics graphics;

  public int screenState = 4;
  public int menuState = 5;
  public long lastTick = 0;
  public long idleTicks = 0;

  public boolean keyLeftAlt = false;
  public boolean dirty = false;
  public boolean downPressed = false;

  public boolean dirty2 = false;
  
  public boolean downHeld2 = false;
  
  public boolean isLoading = false;
  
  public boolean backKey = false;
  
  public boolean isRankingLoaded = false;
  
  public boolean backKey2 = false;
  
  public int currentSlot;
  
  public int currentSlotAlt;

  public final int[] cellCounts = {12, 18};

  // boundaries of the resource groups inside /level.pak
  public final int hudTop = 21 + 3 * cellCounts[0];
  public final int hudMiddle = hudTop;
  public final int panelTop = hudMiddle + 3 * cellCounts[1];
  public final int panelBottom = panelTop;

  public Image backgroundImage2;

  public Image[] effectImages = new Image[5];

  public Image[] bossImages = new Image[1];

  public Image[] heroImages = new Image[3 * cellCounts[0]];

  public Image[] monsterImages = new Image[3 * cellCounts[1]];

  public Graphics bufferGraphics = backBuffer.getGraphics();

  public boolean hasLanded = false;

  public boolean active = true;
  
  public boolean hardMode = false;

  public boolean altMode = false;

  public int alertCount = 0;

  public int bannerY;

  public int bannerX;

  public boolean firstRun = true;

  public int loadProgress = 0;
  public int nextState = -1;

  public int comboCount = 0;

  public int kills = 0;

  public int boxX;

  public int boxY;

  public int panelWidth;

  public int boxHeight;

  public int baseScroll;
  public int scrollLimit = 0;
  public int scrollPos = 0;
  public int hitCount = 0;
  public int drawFlags = 0;
  public boolean fadingOut = false;

  public int fadeMode = 0;

  public int[] bulletX = new int[20];
  public int[] bulletY = new int[20];
  
  public boolean[] bulletActive = new boolean[20];
  public int[] bulletDirection = new int[20];
  
  public int[] currentWord = {
          0, 0, 0, 0, 0, 0
  };

  public int[] damageValues = {
          10, 20, 30, 40, 50,
          10, 20, 30, 40, 50,
          10, 20, 30, 40, 50
  };

  public int[] bonus = {
          50, 40, 30, 20, 10,
          50, 40, 30, 20, 10,
          50, 40, 30, 20, 10
  };
  
  public int[] costValues = {
          50, 100, 150, 200, 250,
          50, 100, 150, 200, 250,
          50, 100, 150, 200, 250
  };
  public int blinkCounter = 0;

  public int[][] collisionMap = new int[22][22];

  public int enemyCount = 0;

  public int[] enemyX;
  public int[] enemyY;
  public int[] enemyDX;
  public int[] enemyDY;
  public int difficulty = 1;

  public int extendedMenuSize = 0;

  public int levelIndex = 0;

  public int bonusA = 0;

  public int playerFrame = 0;

  public int floorY = 0;

  public int difficulty2 = 256;

  public int celestialX = 500;

  public int bonusTime = 400;

  public int animFrame = 0;

  public int frameY = 0;

  public int animDelay = 2;
  public int jumpPower = 20;
  public int ballCount = 0;
  public int ballsFired = 0;
  public int dyingPhase = 0;
  public int hitsTaken = 0;
  public int blinkTick = 0;
  public int lastKey = 0;
  public int boostTimer = 0;
  public int actionDelay = 0;
  public int actionMode = 0;
  public int actionTimer = 0;
  public int doorCount = 0;
  public int ammoCount = 0;
  public int bombCount = 0;
  public int armorLevel = 0;

  public int currentScore = 0;

  public Vector sprites;

  public boolean menuButtonPressed[];
  public boolean menuButtonReleased[];

  public static String currentText;

  private void drawSpriteLayer( Graphics g )
  {
    for( int i = 0; i < 20; i++ ) {
      if( bulletActive[i] ) {
        // Bullet positions are kept in thousandths of the screen and scaled to the 128-pixel
        // width. For example, 500 maps to pixel 64.
        int x = bulletX[i] * 128 / 1000;
        int y = bulletY[i] * 128 / 1000;
        g.setClip( x - 16, 0, 32, 160 );
        if( bulletDirection[i] >= 0 ) {
          // The boss strip holds 32-pixel frames. The clip shows one frame, chosen by shifting the
          // strip left by (direction/2)*32.
          g.drawImage( bossImages[0], x - 16 - ( bulletDirection[i] / 2 ) * 32, y, Graphics.VCENTER | Graphics.LEFT );
        }
      }
    }
  }

  private void handleInput()
  {
    int j = 0;

    switch(nextState)
    {
      case 0:
        if(dirty)
          comboCount--;
        if(downPressed)
          comboCount++;
        j = 2;
        // Adding j before taking the remainder wraps the selection. With j = 2, -1 becomes 1 and 2
        // becomes 0. It depends on comboCount staying within one step of the range.
        comboCount = ( comboCount + j ) % j;
        if(downHeld2 || isLoading || isRankingLoaded)
        {
          altMode = comboCount != 0;
          prepareNewGame();
          enterMenu(0, false);
        }
        if(backKey || backKey2)
        {
          // The current state is copied into comboCount before clearing it, so the main menu
          // reopens with the same item highlighted.
          comboCount = nextState;
          nextState = -1;
        }
      return;

      case 1:
        if(dirty)
          comboCount--;
        if(downPressed)
          comboCount++;
        // If the chosen count is 0 the modulo divides by zero. difficulty starts at 1, and
        // selectItem only ever raises both counts.
        j = hardMode ? extendedMenuSize : difficulty;
        comboCount = ( comboCount + j ) % j;
        if(downHeld2 || isLoading || isRankingLoaded)
        {
          altMode = false;
          enterMenu(comboCount, false);
        }
        if(backKey || backKey2)
        {
          comboCount = nextState;
          nextState = -1;
        }
      return;

      case 2:
        if(dirty)
          comboCount--;
        if(downPressed)
          comboCount++;
        // The second option, hard mode, appears only once extendedMenuSize shows a hard level has
        // been reached.
        j = extendedMenuSize <= 0 ? 1 : 2;
        comboCount = ( comboCount + j ) % j;
        if(downHeld2 || isLoading || isRankingLoaded)
          if(comboCount == 0)
          {
            active = !active;
            stopAllPlayers();
            saveRecords();
          } 
          else if(comboCount == 1)
          {
            hardMode = !hardMode;
            saveRecords();
          }
        if(backKey || backKey2)
        {
          comboCount = nextState;
          nextState = -1;
        }
      return;

      //Рекорды
      case 3:
        if(keyLeftAlt)
        {
          kills = 0;
          comboCount--;
        }
        if(dirty2)
        {
          kills = 0;
          comboCount++;
        }
        j = 6;
        comboCount = ( comboCount + j ) % j;
        // Items 3 to 5 of this six-item list are the online tables. Only on those do the up and
        // down keys cycle kills through 0 to 3.
        if(comboCount > 2)
        {
          if(downPressed)
            kills = ++kills % 4;
          else
          if(dirty)
            kills = (kills + 3) % 4;
        }
        if(comboCount > 2 && ( downHeld2 || isLoading || isRankingLoaded))
        {
          // download the record tables
          try
          {
            // Three tables, with codes 4, 5 and 6, each give five name/score pairs, which fill
            // labels and bonus from slot i*5. Any failure switches to state 14 with menuState 5.
            for(int i = 0; i < 3; i++)
            {
              HttpConnection httpconnection;
              int k;
              if((k = (httpconnection = (HttpConnection)Connector.open("http://www.scores.example/parser.php?MODE=1&CODE=" + (i + 4))).getResponseCode()) == 200)
              {

                DataInputStream datainputstream = ((InputConnection) (httpconnection)).openDataInputStream();
                for(int l = 0; l < 5; l++)
                {
                  labels[l + i * 5] = datainputstream.readUTF();
                  bonus[l + i * 5] = datainputstream.readInt();
                }

              } else
              {
                System.out.println("Bad response code: " + k);
                nextState = 14;
                menuState = 5;
              }
              ((Connection) (httpconnection)).close();
            }

          } catch(Exception exception)
          {
            System.out.println("SendRecs+: " + exception);
            nextState = 14;
            menuState = 5;
          }
          return;
        }
        if(backKey || backKey2)
        {
          comboCount = nextState;
          if(menuState == 8)
          {
            comboCount = 0;
            menuState = 5;
            nextState = 8;
          } else
          {
            menuState = 0;
            nextState = -1;
          }
        }
      return;

      case 4:
      case 5:
        updateScroll();
        if(!backKey && !backKey2)
          return;
        comboCount = nextState;
        nextState = -1;
      break;

      //В игре
      case 8:
        if(dirty)
          comboCount--;
        if(downPressed)
          comboCount++;
        j = 2;
        comboCount = ( comboCount + j ) % j;
        if(downHeld2 || isLoading || isRankingLoaded)
          if(comboCount == 0)
            enterMenu(levelIndex, true);
          else
          if(comboCount == 1)
          {
            GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
            comboCount = 0;
            nextState = -1;
            screenState = 5;
            hasLanded = false;
          }
      return;

      case 9:
        updateScroll();
        if(!downHeld2 && !backKey && !backKey2)
          return;
        GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
        comboCount = 0;
        nextState = -1;
        screenState = 5;
        hasLanded = false;
      break;

      //Запись
      case 10:
        {
          blinkCounter++;
          if(keyLeftAlt)
          {
            comboCount--;
            blinkCounter = 0;
          }
          if(dirty2)
          {
            comboCount++;
            blinkCounter = 0;
          }
          j = 6;
          comboCount = ( comboCount + j ) % j;
          if(downPressed)
          {
            currentWord[comboCount]++;
            // Each character of the name is an index into this alphabet. Going up past the end
            // wraps to 0, and going down below 0 wraps to the last index.
            if(currentWord[comboCount] >= "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890".length())
                    currentWord[comboCount] = 0;
          }
          if(dirty)
          {
            currentWord[comboCount]--;
            if(currentWord[comboCount] < 0)
                    currentWord[comboCount] = "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890".length() - 1;
          }
          if(downHeld2 || isLoading || isRankingLoaded)
          {
            // insertScore is called again below, and its result decides the branch each time.
            // Calling it more than once may change stored records.
            if(insertScore())
            {
              GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
              comboCount = 0;
              screenState = 5;
              nextState = 11;
              return;
            }
            if(fadeMode == 0)
            {
              GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
              comboCount = 0;
              nextState = 8;
              screenState = 5;
              if(insertScore())
              {
                nextState = 3;
                menuState = 8;
              }
            } else
            {
              loadInterfaceText(61 + (hardMode ? 5 : 4));
              comboCount = 0;
              nextState = 9;
              screenState = 5;
              hasLanded = false;
              insertScore();
            }
          }

        }
      return;

      //Отправка рекорда
      case 11:
      {
        System.out.println("send record");
        if(downHeld2 || isLoading || isRankingLoaded)
        {
          int i1 = -1;
          int l1 = -1;
          int j2 = 0;
          int k2 = 0;
          // m2 is the table code sent with the score. Alt mode uses 5 for the first table and 6
          // for the second; otherwise it is 4.
          int m2 = 4;
          if(altMode)
          {
            m2 = 5;
            if(currentSlotAlt != -1)
            {
              i1 = currentSlotAlt;
              k2 = damageValues[i1];
            }
            if(currentSlot != -1)
            {
              l1 = currentSlot;
              j2 = costValues[l1] / 10;
            }
          } else
          {
            // Outside alt mode, currentSlot is used directly as an index. It must not be -1 here,
            // unlike in the alt branch.
            l1 = currentSlot;
            j2 = damageValues[l1];
          }
          byte byte0 = 0;
          boolean boolserver3 = false;
          if(l1 != -1)
          {
            boolserver3 = sendScores(l1, j2, byte0, m2);
            // The second send starts five slots further on, matching the five entries each table
            // holds.
            byte0 += 5;
          }
          if(i1 != -1)
            boolserver3 = sendScores(i1, k2, byte0, m2 + 1);
          comboCount = 0;
          screenState = 5;
          // If both scores were sent the screen goes to state 13; if only one was sent it goes to
          // state 12. Only the result of the last send is checked.
          if(boolserver3)
          {
            if(l1 != -1 && i1 != -1)
              nextState = 13;
            else
              nextState = 12;
          } else
          {
            comboCount = 0;
            screenState = 5;
            nextState = 14;
          }
          return;
        }
        if(backKey || backKey2)
        {
          comboCount = 0;
          screenState = 5;
          if(fadeMode == 0)
          {
            nextState = 3;
            menuState = 8;
          } else
          {
            loadInterfaceText(61 + (hardMode ? 5 : 4));
            nextState = 9;
            screenState = 5;
            hasLanded = false;
          }
        }
      }
      return;

      //рейтинг запрошен
      case 12:
      {
        if(downPressed)
          kills = ++kills % 4;
        else
        if(dirty)
          kills = (kills + 3) % 4;
        if(backKey || backKey2)
        {
          comboCount = 0;
          screenState = 5;
          if(fadeMode == 0)
          {
            nextState = 3;
            menuState = 8;
          } else
          {
            loadInterfaceText(61 + (hardMode ? 5 : 4));
            nextState = 9;
            screenState = 5;
            hasLanded = false;
          }
        }
      }
      return;

      //рекорд засчитан
      case 13:
      {
        if(downPressed)
          kills = ++kills % 4;
        else
        if(dirty)
          kills = (kills + 3) % 4;
        if(keyLeftAlt)
          comboCount--;
        if(dirty2 == true)
          comboCount++;
        j = 2;
        comboCount = ( comboCount + j ) % j;
        if(backKey || backKey2)
        {
          comboCount = 0;
          screenState = 5;
          if(fadeMode == 0)
          {
            nextState = 3;
            menuState = 8;
          } else
          {
            loadInterfaceText(61 + (hardMode ? 5 : 4));
            nextState = 9;
            screenState = 5;
            hasLanded = false;
          }
        }
      }
      return;

      //чтото пошло не так
      case 14:
      {
        if(backKey || backKey2)
        {
          // menuState 5 means the failure came from downloading the records, so going back returns
          // to the records screen rather than the game-over flow.
          if(menuState != 5)
          {
            comboCount = 0;
            screenState = 5;
            if(fadeMode == 0)
            {
              nextState = 3;
              menuState = 8;
            } else
            {
              loadInterfaceText(61 + (hardMode ? 5 : 4));
              nextState = 9;
              screenState = 5;
              hasLanded = false;
            }
          } else
          {
            nextState = 3;
            menuState = 5;
          }
        }
      }
      return;

      default:
      return;
    }
    // This point is reached only by the break in states 4, 5 and 9. Dropping the loaded text frees
    // the memory it used.
    currentText = null;
    System.gc();
  }

  private void updateScroll()
  {
    drawFlags = 0;
    // Scrolling happens only when the text is taller than the box. hitCount is a non-positive
    // offset, and each key press moves it by one page less one line.
    if(scrollPos > scrollLimit)
    {
      if(dirty)
      {
        hitCount += scrollLimit - GameStats.getLineHeight();
      }
      if(hitCount >= 0)
      {
        hitCount = 0;
      } else
      {
        // Bit 4 marks that more text lies above and bit 8 that more lies below. Past the bottom,
        // the offset is clamped to scrollLimit - scrollPos.
        drawFlags |= 4;
      }
      if(downPressed)
        hitCount -= scrollLimit - GameStats.getLineHeight();
      if(scrollPos + hitCount > scrollLimit)
      {
        drawFlags |= 8;
      } else
      {
        hitCount = scrollLimit - scrollPos;
      }
    }
  }

  private void resetScroll(int baseScroll2)
  {
    GameStats.setOffset(0);
    // The box height is taken from the baseScroll field, not from the parameter, which holds the
    // full text height.
    scrollLimit = baseScroll;
    scrollPos = baseScroll2;
    hitCount = 0;
    drawFlags = 0;
  }

  private void enterMenu(int index, boolean flag)
  {
    selectItem(index, flag);
    currentScore = 0;
    alertCount = 0;
    fadingOut = false;
    hasLanded = true;
    screenState = 8;
    difficulty2 = 256;
  }

  private void selectItem(int index, boolean flag)
  {
    levelIndex = index;
    if(hardMode)
    {
      // Reaching a new level raises the unlocked count in the current mode and saves it at once.
      if(levelIndex >= extendedMenuSize)
      {
        extendedMenuSize = levelIndex + 1;
        saveRecords();
      }
    } else
    if(levelIndex >= difficulty)
    {
      difficulty = levelIndex + 1;
      saveRecords();
    }
    resetGame();
    if(altMode)
    {
      // Alt mode loads a random background with the first map. The 500 values become the starting
      // celestialX and bonusTime through resetCounters.
      loadLevel(randomInt(3), -1);
      playerFrame = 500;
      floorY = 500;
      bonusA = 0;
    } else
    {
      loadStage(index, flag);
    }
    resetCounters();
    idleTicks = 0;
  }

  private void resetCounters()
  {
    celestialX = playerFrame;
    bonusTime = floorY;
    animFrame = 0;
    frameY = 2;
    animDelay = 2;
    jumpPower = 20;
    ballCount = 0;
    ballsFired = 0;
    dyingPhase = 0;
    hitsTaken = 0;
    blinkTick = 0;
    lastKey = 0;
    boostTimer = 0;
    actionDelay = 0;
    actionMode = 0;
    actionTimer = 0;
    doorCount = 0;
    ammoCount = 0;
    bombCount = 0;
    armorLevel = 0;
  }

  private void loadInterfaceText(int index)
  {
    GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
    GameStats.setOffset(0);
    // Callers pass 1-based text numbers, but the pack entries are 0-based.
    index--;
    ByteArrayInputStream bytearrayinputstream
      = new ByteArrayInputStream(ResourceLoader.loadEntry(index, "/interface.pak", (byte) 83, getClass()));
    DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
    currentText = "";
    try
    {
      // read lines until the end of the entry
      do
      {
        currentText = currentText + datainputstream.readUTF();
        currentText = currentText + "\n";
      } while(true);
    }
    catch(Exception exception)
    {
      resetScroll(GameStats.countLines(currentText) * GameStats.getLineHeight());
    }
  }

  private void loadLevel(int index1, int index2)
  {
    try
    {
      clearCaches();
      enemyCount = 0;
      enemyX = null;
      enemyY = null;
      enemyDX = null;
      enemyDY = null;
      if(index2 == -1)
      {
        for(int i = 0; i < 3; i++)
        {
          menuButtonPressed[i] = true;
        }

        for(int i = 0; i < 3; i++)
        {
          menuButtonReleased[i] = true;
        }

        index2 = 0;
      } else
      {
        LevelEvent levelevent;
        for(Enumeration enumeration = sprites.elements(); enumeration.hasMoreElements();)
        {
          if((levelevent = (LevelEvent)enumeration.nextElement()).type == 0)
            menuButtonPressed[levelevent.index] = true;
          if(levelevent.type == 1)
            menuButtonReleased[levelevent.index] = true;
        }
      }
      ResourceLoader.open("/level.pak", (byte) 83, getClass());
      loadProgress = 0;
      Image image = null;
      screenState = 7;
      // Entries in /level.pak are read strictly in sequence. Each index from 0 to panelBottom-1
      // must be either read or skipped once, or every later entry would be taken from the wrong
      // position.
      while(loadProgress < panelBottom)
      {
        // Entries 0 to 2 are background images. Only the one equal to index1 is decoded, so index1
        // must be 0, 1 or 2, or image stays null.
        if(loadProgress < 3)
        {
          if(loadProgress == index1)
          {
            byte[] bs = ResourceLoader.readNext();
            image = Image.createImage(bs, 0, bs.length);
          }
           else
            ResourceLoader.skip(1);
        } else
        if(loadProgress >= 3 && loadProgress < 21)
        {
          if(loadProgress - 3 == index2)
          {
            byte[] bs = ResourceLoader.readNext();
            DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(bs, 0, bs.length));
            for(int i1 = 0; i1 < 22; i1++)
            {
              for(int k1 = 0; k1 < 22; k1++)
              {
                collisionMap[i1][k1] = datainputstream.readByte();
              }

            }

            // readByte is signed, so a stored count above 127 comes back negative and the array
            // allocation that follows would throw.
            enemyCount = datainputstream.readByte();
            enemyX = new int[enemyCount];
            enemyY = new int[enemyCount];
            enemyDX = new int[enemyCount];
            enemyDY = new int[enemyCount];
            for(int j1 = 0; j1 < enemyCount; j1++)
            {
              enemyX[j1] = datainputstream.readShort();
              enemyY[j1] = datainputstream.readShort();
              enemyDX[j1] = datainputstream.readShort();
              enemyDY[j1] = datainputstream.readShort();
            }

            datainputstream.close();
          } else
          {
            ResourceLoader.skip(1);
          }
        } else
        if(loadProgress >= 21 && loadProgress < hudTop)
        {
          // Hero images come in groups of cellCounts[0] = 12. For example, entry 33 gives
          // (33-21)/12 = 1, the second group, and fills heroImages[12].
          int nbcolorscode = (loadProgress - 21) / cellCounts[0];
          if(menuButtonPressed[nbcolorscode])
          {
            byte[] bs = ResourceLoader.readNext();
            heroImages[loadProgress - 21] = Image.createImage(bs, 0, bs.length);
          }
          else
            ResourceLoader.skip(1);
        } else
        if(loadProgress >= hudMiddle && loadProgress < panelTop)
        {
          // Because hudMiddle equals hudTop (57), monster entries run from 57 to 110 in groups of
          // 18. For example, entry 75 is group 1 and fills monsterImages[18].
          int nbcolorscode1 = (loadProgress - hudMiddle) / cellCounts[1];
          if(menuButtonReleased[nbcolorscode1])
          {
            byte[] bs = ResourceLoader.readNext();
            monsterImages[loadProgress - hudMiddle] = Image.createImage(bs, 0, bs.length);
          }
           else
            ResourceLoader.skip(1);
        }
        loadProgress++;
        // The screen is repainted after every entry so loadProgress can be shown as progress while
        // the pack is read.
        paintState(graphics);
        flushGraphics();
      }

      ResourceLoader.close();
      // The clip is reset to the full 128x160 screen because drawSpriteLayer narrows the clip on
      // the shared graphics.
      bufferGraphics.setClip(0, 0, 128, 160);
      bufferGraphics.drawImage(image, 0, 4, Graphics.TOP | Graphics.LEFT);
      int x = 0, y = 0;
      for(int j = 0; j < 22; j++)
      {
        for(int k = 0; k < 22; k++)
        {
          if(collisionMap[j][k] != 0)
          {
            int index;
            index = 0;

            if(collisionMap[j][k] == 4 || collisionMap[j][k] == 6)
              index = 3;
            if(collisionMap[j][k] == 5 || collisionMap[j][k] == 7)
              index = 4;
            // plain cells in the first column are skipped, and in the outer rows only drawn next to a filled row
            if(index != 0 || k != 0 && (j != 0 || collisionMap[j + 1][k] != 0) && (j != 21 ||
                    collisionMap[j - 1][k] != 0))
              bufferGraphics.drawImage(effectImages[index], 1 + x * 128 / 1000 , 4 + y * 128 / 1000, Graphics.TOP | Graphics.LEFT);
          }
          // Map cells sit 45 units apart. Scaling by 128/1000 puts cell k at about 5.76 pixels,
          // for example cell 10 at 450*128/1000 = 57, plus the 4-pixel top margin.
          y += 45;
        }

        y = 0;
        x += 45;
      }

      drawBackground(bufferGraphics);
      bufferGraphics.drawImage(backgroundImage2, bannerX, bannerY, Graphics.HCENTER | Graphics.VCENTER);
      screenState = 8;
    }
    catch(Exception exception)
    {
      System.out.println("Load_level: " + exception + "/" + loadProgress + "/" + 3);
      exception.printStackTrace();
    }
    System.gc();
  }

}
