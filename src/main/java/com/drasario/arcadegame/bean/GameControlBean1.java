/*
 * Holds a jj_control message with user ID, room ID and a timestamp string taken at construction.
 * Its payload is only a position and a direction, both kept as ints with no zero-to-null mapping.
 */
package com.drasario.arcadegame.bean;

public class GameControlBean1 {
    public GameControlBean1(int uid,int room_id,DirectionDto data){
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
        public DirectionDto(int position,int direction){
            this.position=position;
            this.direction=direction;
        }
        private int position;
        private int direction;// 上下前后位置机抓0、上下前后位置机爪3
    }
}
