/*
 * Keeps a shared list of promoted packages, each with a reward state and a click type, and saves
 * it to an external file. addRewardList records or updates an entry. readFileStream reloads the
 * list, and seeds it from the installed packages when nothing can be read. checkShouldReward pays
 * coins for promoted packages that are now installed. Every change rewrites the whole file.
 */
package com.brivavan.promotion.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.brivavan.promotion.IPromoSystemRewardHandler;
import com.brivavan.promotion.ui.PromotionSystem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class GameReward {
	/**
	 * Shared by all the static methods. Its contents are what writeFileStream saves and what
	 * readFileStream replaces.
	 */
	public static Vector<GameReward> datas = new Vector<GameReward>();

	public String packageName = "com.brivavan.*";
	/**
	 * Values of state: REWARDED means nothing is pending, TOBE_REWARD means coins are pending, and
	 * TOBE_REWARD_NOREWARD means only feedback is pending.
	 */
	public static final int REWARDED = 0;
	public static final int TOBE_REWARD = 1;
	public static final int TOBE_REWARD_NOREWARD = 2;
	public int state = REWARDED;
	public int promoClickType;

	public GameReward(String pkgName,int state,int feedbackType) {
		this.packageName = pkgName;
		this.state = state;
		this.promoClickType=feedbackType;
	}

	/**
	 * An existing package with the same click type returns without saving. With a different click
	 * type, only promoClickType changes and the type argument is ignored. An unknown package
	 * becomes a new entry with state type.
	 */
	public static void addRewardList(String pkgName,int type,int feedbackType) {
		boolean contain = false;
		for (int j = 0; j < datas.size(); j++) {
			if (datas.get(j).packageName.equals(pkgName)) {
				if (datas.get(j).promoClickType == feedbackType) {
					return;
				}
				datas.get(j).promoClickType=feedbackType;
				contain = true;
				break;
			}
		}
		if (!contain) {
			datas.add(new GameReward(pkgName, type,feedbackType));
		}
		writeFileStream();
	}

	public static void writeFileStream() {
		try {
			FileHandle file = Gdx.files.external("/Android/data/com.brivavan.promo.mm/rec_gameReward");
			// write(false) replaces the file rather than appending, so every call saves the full
			// list.
			DataOutputStream dos = new DataOutputStream(file.write(false));

			// File layout: an int count, then for each entry a UTF package name, an int state and
			// an int click type.
			int size = datas.size();
			dos.writeInt(datas.size());
			for (int i = 0; i < size; i++) {
				GameReward bean = datas.get(i);
				dos.writeUTF(bean.packageName);
				dos.writeInt(bean.state);
				dos.writeInt(bean.promoClickType);
			}

			dos.flush();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void readFileStream() {
		DataInputStream dis = null;
		// On a missing or truncated file the exception is swallowed, so the list holds whatever
		// entries were read before the failure.
		try {
			datas.clear();
			FileHandle file = Gdx.files.external("/Android/data/com.brivavan.promo.mm/rec_gameReward");
			dis = new DataInputStream(file.read());

			int len = dis.readInt();
			for (int i = 0; i < len; i++) {
				String packagename = dis.readUTF();
				int state = dis.readInt();
				int type= dis.readInt();
				GameReward bean = new GameReward(packagename, state,type);
				datas.add(bean);
			}
		} catch (Exception ex) {
		} finally {
			StreamUtils.closeQuietly(dis);
		}
		// With an empty list, every installed package is stored as already rewarded and duplicates
		// are skipped, so packages installed at this point never earn coins.
		if(datas.size()==0){
			String[] currentPackage=PromotionSystem.getInstance().handler.getInstalledPackages();
			if(currentPackage==null)return;
			for(int i=0;i<currentPackage.length;i++){
				GameReward bean = new GameReward(currentPackage[i],REWARDED,4);
				boolean havePkg=false;
				for (int j = 0; j < datas.size(); j++) {
					if (datas.get(j).packageName.equals(bean.packageName)) {
						havePkg = true;
						break;
					}
				}
				if(!havePkg){
					datas.add(bean);
				}
			}
			writeFileStream();
		}
		// Prints the loaded entries whose names start with either prefix, for debugging only.
		for (int i = 0; i < datas.size(); i++) {
			if(datas.get(i).packageName.startsWith("com.brivavan")||datas.get(i).packageName.startsWith("com.dreamstudio")){
			System.out.println(datas.get(i).packageName+" "+datas.get(i).state);
			}
		}
	}

	/**
	 * Entries are paid only when their package is installed, is not this app's own package, and
	 * has a GameList entry. If getReward returns 50 and 30 for two pending entries,
	 * handler.rewardCoins is called once with 80.
	 */
	public static void checkShouldReward(IPromoSystemRewardHandler handler) {
		try {
			String[] currentPackage = PromotionSystem.getInstance().handler.getInstalledPackages();
			int coins = 0;// 最終potins
			for (int i = 0; i < datas.size(); i++) {
				GameReward bean = datas.get(i);
				if(bean.packageName.equals(PromotionSystem.getInstance().handler.getPackageName())){
					continue;
				}
				if (contains(currentPackage, bean.packageName)) {
					GameList gameList = GameList.getGameBean(bean.packageName);
					if (gameList == null)
						continue;

					if (bean.state == TOBE_REWARD) {
						// The state changes before the promo lookup, so an entry with no
						// GamePromote still ends up REWARDED without coins.
						bean.state = REWARDED;
						GamePromote promoteBean = GamePromote.getPromoBean(gameList.game_id);
						if (promoteBean == null)
							continue;
						coins += promoteBean.getReward();
						gameList.installed = true;
						PromotionSystem.convertFeedback(gameList.game_id,bean.promoClickType);
					}else if(bean.state ==TOBE_REWARD_NOREWARD ){
						bean.state = REWARDED;
						PromotionSystem.convertFeedback(gameList.game_id,bean.promoClickType);
					}
				}
			}
			if (coins > 0) {
				handler.rewardCoins(coins);
			}
			// Saves even when no coins were paid, because TOBE_REWARD_NOREWARD entries may have
			// changed state.
			writeFileStream();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A null array counts as containing nothing.
	 */
	public static boolean contains(String[] content, String pkg) {
		if (content == null)
			return false;
		for (int i = 0; i < content.length; i++) {
			if (content[i].equals(pkg)) {
				return true;
			}
		}
		return false;
	}
}
