/*
 * Concrete push client that logs each event from the reading thread and forwards it to an optional
 * ChatMessageListener, so listener methods run on that socket thread. Each static init method
 * builds a client for a fixed channel type, uid 1 and room id, adds a Listener observer and starts
 * it on its own thread. All init methods except initBarChat and initFtBallChat resolve the host on
 * a separate thread as well.
 */
package com.veltevel.heibaizhibo.match.common.im;

import android.util.Log;

import com.veltevel.common.http.Constants;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Observable;
import java.util.Observer;

public class PushClient extends AbstractBlockingClient {

	public PushClient(InetAddress server, int port, Integer uid, String type, int room) {
		super(server, port, uid,type,room);
	}
	/**
	 * May stay null; every callback checks it, so events that arrive before a listener is set are
	 * only logged.
	 */
	public ChatMessageListener chatMessageListener;

	public void setChatMessageListener(ChatMessageListener chatMessageListener) {
		this.chatMessageListener = chatMessageListener;
	}

	public ChatMessageListener getChatMessageListener() {
		return chatMessageListener;
	}

	@Override
	protected  void heartBeatReceived(){
        Log.e("HU","获取消息推送heartBeatReceived");
		if(chatMessageListener!=null){
			chatMessageListener.heartBeatReceived();
		}
    }

	@Override
	protected  void authSuccess(){
		Log.e("HU","获取消息推送authSuccess");
		if(chatMessageListener!=null){
			chatMessageListener.authSuccess();
		}
	}

	@Override
	protected void messageReceived(Long packetLength,Long headLength,Long version,Long operation,Long sequenceId,String message) {
		try {
			if(chatMessageListener!=null){
				chatMessageListener.messageReceived(packetLength,headLength,version,operation,sequenceId,message);
			}
            Log.e("HU","获取消息推送"+message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void messageReceived(String message) {
        Log.e("HU","2获取消息推送"+message);
		if(chatMessageListener!=null){
			chatMessageListener.messageReceived(message);
		}

	}

	@Override
	protected void connected(boolean flag) {
		if(chatMessageListener!=null){
			chatMessageListener.connected(flag);
		}
        Log.e("HU","2获取消息connected");
	}

	@Override
	protected void disconnected() {
		if(chatMessageListener!=null){
			chatMessageListener.disconnected();
		}
        Log.e("HU","2获取消息disconnected");
	}

	public static void main(String[] args) throws UnknownHostException {
	    // Uses uid 0, port 3101 and a fixed room id instead of the configured chat port.
	    PushClient pushClient = new PushClient(InetAddress.getByName(Constants.getChatHost()), 3101, 0, "detail_match_football", 1868372);
		Thread pushThread = new Thread(pushClient);
		pushThread.start();
	}

	public static void initIm(){
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Host lookup happens inside this thread because InetAddress.getByName may do
					// network access, which Android rejects on the main thread.
					PushClient pushClient = new PushClient(InetAddress.getByName(Constants.getChatHost()), Constants.getChatPort(), 1, "football_jsbf",0);
					// The observer is notified only through setChanged and notifyObservers on the
					// client.
					pushClient.addObserver(pushClient.new Listener());
					Thread pushThread = new Thread(pushClient);
					pushThread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		myThread.start();
	}
	public static void initBasket(){
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					PushClient pushClient = new PushClient(InetAddress.getByName(Constants.getChatHost()), Constants.getChatPort(), 1, "basketball_jsbf",0);
					pushClient.addObserver(pushClient.new Listener());
					Thread pushThread = new Thread(pushClient);
					pushThread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		myThread.start();
	}
	public static void initFootDetail(final int matchid){
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					PushClient pushClient = new PushClient(InetAddress.getByName(Constants.getChatHost()), Constants.getChatPort(), 1, "detail_match_football",matchid);
					pushClient.addObserver(pushClient.new Listener());
					Thread pushThread = new Thread(pushClient);
					pushThread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		myThread.start();
	}
	public static void initBasketDetail(final int matchid){
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					PushClient pushClient = new PushClient(InetAddress.getByName(Constants.getChatHost()), Constants.getChatPort(), 1, "detail_match_basketball",matchid);
					pushClient.addObserver(pushClient.new Listener());
					Thread pushThread = new Thread(pushClient);
					pushThread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		myThread.start();
	}
	public static void initBarChat(int matchId){
		try {
			// Unlike the other init methods, the host is resolved on the caller's thread, and the
			// port is fixed at 5811.
			PushClient pushClient = new PushClient(InetAddress.getByName(Constants.getChatHost()), 5811,1, "chatroom_anchor_gq",matchId);
			pushClient.addObserver(pushClient.new Listener());
			Thread pushThread = new Thread(pushClient);
			pushThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void initFtBallChat(final int matchId, final String type){
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() {
			}
		});
		myThread.start();
	}

	/**
	 * Prints a fixed line whenever the observed client notifies its observers; it ignores both
	 * arguments.
	 */
	public class Listener implements Observer {
		@Override
		public void update(Observable observable, Object object) {
			System.out.println("PushClient 死机");
		}
	}

	/**
	 * Callbacks mirroring the client's abstract hooks; all of them are invoked on the client's
	 * reading thread.
	 */
	public  interface ChatMessageListener{
		public  void heartBeatReceived();
		public  void authSuccess();
		public void messageReceived(Long packetLength,Long headLength,Long version,Long operation,Long sequenceId,String message);
		public void messageReceived(String message);
		public void connected(boolean flag);
		public void disconnected();
	}

}
