/*
 * Blocking TCP client that keeps reconnecting to one server, authenticates for a uid, type and
 * room, and reads packets whose 16-byte big-endian header holds length, header length, version,
 * operation and sequence id. run() calls runSocket() until stopClient() sets the stop flag,
 * pausing 3 s between attempts. runSocket() moves state from STOPPED to RUNNING, sends the auth
 * packet and hands each packet to an abstract callback chosen by its operation. The first auth
 * reply starts a heartbeat thread that writes to the same shared output stream every 20 s, so both
 * writers are synchronized on the client.
 */
package com.veltevel.heibaizhibo.match.common.im;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractBlockingClient extends Observable implements Runnable {
	/**
	 * Shared by the reading thread and stop(); moves between values only through compareAndSet or
	 * set.
	 */
	private final AtomicReference<State> state = new AtomicReference<>(State.STOPPED);
	private final AtomicReference<DataOutputStream> out = new AtomicReference<DataOutputStream>();
	private final AtomicReference<DataInputStream> in = new AtomicReference<DataInputStream>();
	/**
	 * Set only by stopClient() and never reset, so once stopped neither the reconnect loop nor the
	 * heartbeat thread starts again.
	 */
	private boolean clientStop = false;
	private int defaultHeartBeatTimeOut = 20*1000;
	/**
	 * Read timeout in ms: 3 * 60 * 1000 = 180000, so a connection silent for 3 minutes throws
	 * SocketTimeoutException and is reopened.
	 */
	private int defaultSocketTimeOut = 3*60*1000;
	private enum State { STOPPED, STOPPING, RUNNING };
	private static short DEFAULT_MESSAGE_SIZE = 4096;
	/**
	 * Largest number of bytes of one packet kept per read; 4096 unless the six-argument
	 * constructor gives another size.
	 */
	private final int defaultBufferSize;

	protected final InetAddress server;
	protected final Integer uid;
	protected final String type;
	protected final int port;
	protected final Integer roomId;

	public AbstractBlockingClient(InetAddress server, int port, Integer uid, String type, int roomId) {
        this(server, port, uid,type,roomId, DEFAULT_MESSAGE_SIZE);
    }

	public AbstractBlockingClient(InetAddress server, int port, Integer uid, String type, int roomId, int defaultBufferSize) {
        super();
        this.server = server;
        this.port = port;
        this.uid = uid;
        this.type = type;
        this.roomId = roomId;
		this.defaultBufferSize = defaultBufferSize;
    }

	public boolean isClientStopped(){
		return  clientStop;
	}
	/**
	 * The flag is set before stop() closes the stream, so run() sees it when runSocket() returns
	 * and exits instead of reconnecting.
	 */
	public void stopClient(){
		this.clientStop=true;
		this.stop();
	}

	public int getPort(){
		return this.port;
	}
	public InetAddress getServer(){
		return this.server;
	}


	protected abstract void connected(boolean flag);
	protected abstract void disconnected();
	protected abstract void messageReceived(String message);
	protected abstract void messageReceived(Long packetLength,Long headLength,Long version,Long operation,Long sequenceId,String message);
	protected abstract void heartBeatReceived();
	protected abstract void authSuccess();

	public boolean isRunning() { return state.get() == State.RUNNING; }
	public boolean isStopped() { return state.get() == State.STOPPED; }

	@Override
 	public void run() {
		// Each runSocket() returns only after its connection has ended or failed; an interrupt
		// during the pause is ignored and the loop goes on.
		while(!isClientStopped()) {
			runSocket();
			if(isClientStopped()){
				return;
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
		}
    }

	private void runSocket() {
		Socket socket =null;
        try {
        	socket=new Socket(server, port);
			socket.setSoTimeout(defaultSocketTimeOut);
            out.set(new DataOutputStream(socket.getOutputStream()));
            in.set(new DataInputStream(socket.getInputStream()));
            // Only a connection that finds the state STOPPED goes on to authenticate and read;
            // another is closed at once.
            if(!state.compareAndSet(State.STOPPED, State.RUNNING)) {
            	socket.close();
            	return;
            }
            authWrite();
            while(state.get() == State.RUNNING) {
    			// Each pass reads one whole packet, however the socket splits it: the 16-byte
    			// header, then the rest of the length it gives. At most defaultBufferSize (4096 by
    			// default) bytes are kept; the rest of a longer packet is skipped, and the loop
    			// below drops it.
    			byte[] buffer=new byte[defaultBufferSize];
                // May return fewer than 16 bytes; readFully below completes the header, e.g. read
                // 10 then reads the remaining 6.
                int read = in.get().read(buffer, 0, 16);
    			if(read < 16) {
    				System.out.println("接收数据不足16字节：" + read);
    			}
    			
    			if(read == -1) {
    				// The server closed the connection: the catch block closes the socket and
    				// returns to STOPPED, so run() reconnects.
    				throw new EOFException("connection closed by server");
    			}
    			in.get().readFully(buffer, read, 16 - read);
    			long length = BruteForceCoding.decodeIntBigEndian(buffer,0,4);
    			// Worked: length 30 reads 14 body bytes and skips 0; length 5000 keeps 4096, reads
    			// 4080 and skips 904; a length under 16 is treated as 16 and the negative skip
    			// does nothing.
    			read = (int) Math.min(Math.max(length, 16), buffer.length);
    			in.get().readFully(buffer, 16, read - 16);
    			in.get().skipBytes((int) (length - read));
    			// operation 3: heartbeat reply, 8: auth reply, 5: a message
    			Long operation= BruteForceCoding.decodeIntBigEndian(buffer,8,4);
    			// Packets with any other operation are read and dropped without a callback.
    			if(3 == operation){
                    heartBeatReceived();
                    continue;
                }else if(8 == operation){
                	authSuccess();
                	// Starts the heartbeat thread on the first auth reply; after a reconnect it is
                	// still running and goes on beating on the new connection.
                	heartBeat();
					continue;
                }else if(5 == operation){
    				int offset=0;
					// A pass holds one packet, so the first one decoded brings offset to read,
					// which ends the loop.
					for(int i=0;i<10;i++){
						if(offset+16>buffer.length){
							break;
						}
						Long packetLength=BruteForceCoding.decodeIntBigEndian(buffer,offset,4);
						// A packet longer than the buffer stops the loop here, so e.g. a 5000-byte
						// message is skipped without messageReceived.
						if(packetLength<16 || offset+packetLength>buffer.length){
							break;
						}
						Long headLength=BruteForceCoding.decodeIntBigEndian(buffer,offset+4,2);
						Long version=BruteForceCoding.decodeIntBigEndian(buffer,offset+6,2);
						Long sequenceId=BruteForceCoding.decodeIntBigEndian(buffer,offset+12,4);

						// The array is packetLength long but only the body (packetLength - 16
						// bytes) is copied; trim() removes the zero bytes left at the end.
						byte[] messageBytes=new byte[packetLength.intValue()];
						System.arraycopy(buffer, offset+16, messageBytes, 0, packetLength.intValue()-16);
						String message=new String(messageBytes).trim();
						// This loop calls only the single-argument callback; header fields decoded
						// above are not passed on.
						messageReceived(message);
						offset+=packetLength;
						if(offset>=read){
							break;
						}
					}
				}
            }
        }catch(Exception e) {
            System.out.println("Client failure: " + e.getMessage());
            try {
				socket.close();
				state.set(State.STOPPED);
				disconnected();
			} catch (Exception e1) {
			}
        }
    }
	
	private void restart() {
		super.setChanged();//标记
		super.notifyObservers();
	}
	
	/**
	 * Only a RUNNING client can be stopped; closing the input stream makes the blocked read throw,
	 * and the catch in runSocket() resets state to STOPPED. Returns false when not running or when
	 * close fails.
	 */
	public boolean stop() {
		if(state.compareAndSet(State.RUNNING, State.STOPPING)) {
			try {
				this.in.get().close();
				return true;
			} catch(IOException ex) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Synchronized with heartBeatWrite() so the two threads never interleave bytes of different
	 * packets on the shared stream; the packet length is the token's character count plus 16.
	 */
	public synchronized Boolean authWrite() throws IOException {
		String token=String.format("{\"mid\":%d,\"room_id\":\"%s://%d\",\"platform\":\"android\",\"accepts\":[]}",uid,type,roomId);
		int packetLength=token.length()+16;
		byte[] header=new byte[16];

		/*4个长度(消息包长度)*/
		// Each encode returns the offset of the next field: 0, then 4, 6, 8, 12.
		int offset = BruteForceCoding.encodeIntBigEndian(header, packetLength, 0, 4);

		/*2个长度(header)*/
		offset = BruteForceCoding.encodeIntBigEndian(header, 16, offset, 2);
		// Version 1, operation 7 for the auth packet; the server's reply uses operation 8.
		offset = BruteForceCoding.encodeIntBigEndian(header, 1, offset, 2);
		offset = BruteForceCoding.encodeIntBigEndian(header, 7, offset, 4);
		
		/*4个长度(sequenceId)*/
		BruteForceCoding.encodeIntBigEndian(header, 1, offset, 4);

		byte[] messageSend = BruteForceCoding.add(header, token.getBytes());
		
		this.out.get().write(messageSend);
		this.out.get().flush();		
		return true;
	}

	/**
	 * Worked: uid 1 gives body "1", packet length 17 and operation 2 in the header.
	 */
	public synchronized Boolean heartBeatWrite() throws IOException {
		String body=uid.toString();
		int packetLength=body.length()+16;
		byte[] header=new byte[16];

		/*4个长度(消息包长度)*/
		int offset = BruteForceCoding.encodeIntBigEndian(header, packetLength, 0, 4);
		/*2个长度(header)*/
		offset = BruteForceCoding.encodeIntBigEndian(header, 16, offset, 2);
		offset = BruteForceCoding.encodeIntBigEndian(header, 1, offset, 2);
		offset = BruteForceCoding.encodeIntBigEndian(header, 2, offset, 4);

		/*4个长度(sequenceId)*/
		BruteForceCoding.encodeIntBigEndian(header, 1, offset, 4);

		byte[] messageSend = BruteForceCoding.add(header, body.getBytes());

		this.out.get().write(messageSend);
		this.out.get().flush();

		return true;
	}


	/**
	 * Sums the signed byte values of the string's default-charset encoding.
	 */
	private int getGameCode(String type){
        byte[] bytes=type.getBytes();
        int sum=0;
        for(int i=0;i<bytes.length;i++){
            sum+=bytes[i];
        }
			  return sum;
    }

    /**
     * One heartbeat thread per client, kept across reconnects.
     */
    private Thread heartBeatThread;

    private void heartBeat(){
        // Repeated auth replies find the thread alive and start no second one.
        if(heartBeatThread != null && heartBeatThread.isAlive()){
            return;
        }
        heartBeatThread = new Thread(new HeartbeatTask(this));
        heartBeatThread.start();
    }

	/**
	 * Sleeps 20 s, rechecks the stop flag, then writes a heartbeat with the outer client's
	 * heartBeatWrite(); an IOException is printed and the loop continues, so writes keep failing
	 * until a reconnect installs a new output stream.
	 */
	class HeartbeatTask implements Runnable{
	    private AbstractBlockingClient pushClient;
		public HeartbeatTask(AbstractBlockingClient pushClient){
		    this.pushClient = pushClient;
		}
		@Override
		public void run() {
			while(!pushClient.isClientStopped()){
				try {
					Thread.sleep(defaultHeartBeatTimeOut);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(pushClient.isClientStopped()){
					return;
				}
				try {
					heartBeatWrite();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
