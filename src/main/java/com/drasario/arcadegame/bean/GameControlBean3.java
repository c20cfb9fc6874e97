/*
 * Holds a jj_control message with user ID, room ID and a timestamp string captured at
 * construction. Its payload has position, action and count as ints and no direction field.
 */
package com.drasario.arcadegame.bean;

//中心抓取
public class GameControlBean3 {
    public GameControlBean3(int uid,int room_id,DirectionDto data){
        this.uid=uid;
        this.room_id=room_id;
        this.data=data;
    }
    private String type="jj_control";//	string	消息类型，固定值 jj_control
    private String app_timestamp=""+System.currentTimeMillis();//	string	消息推送时间戳 毫秒级，方便模拟服务统计其他端响应时间
    private int uid;//	int	房间成功后，房间内用户ID
    private int room_id;//	int	房间ID
    private DirectionDto data;

    public static class  DirectionDto{
        public DirectionDto(int position,int action,int num){
            this.position=position;
            this.action=action;
            this.num=num;
        }
        private int position;
        private int action;//  当前左右位置机抓1、机爪2
        private int num;//	机抓次数
    }
}
