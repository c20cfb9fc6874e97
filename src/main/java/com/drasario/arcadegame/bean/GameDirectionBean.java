package com.drasario.arcadegame.bean;

/**
 * Direction message of type jj_direction; id and timeInterval each read the clock at construction
 * and can differ by a millisecond.
 */
public class GameDirectionBean {
    public GameDirectionBean(int uid,int room_id,DirectionDto data){
        this.uid=uid;
        this.room_id=room_id;
        this.data=data;
    }
    private String type="jj_direction";//	string	消息类型，固定值 jj_direction
    private String id=""+System.currentTimeMillis();//	string	消息推送时间戳 毫秒级，方便模拟服务统计其他端响应时间
    private String timeInterval=""+System.currentTimeMillis();//	string	消息推送时间戳 毫秒级，方便模拟服务统计其他端响应时间
    private int uid;//	int	房间成功后，房间内用户ID
    private int room_id;//	int	房间ID
    private DirectionDto data;

    public static class  DirectionDto{
        public DirectionDto(int position,int direction){
            this.position=position;
            this.direction=direction;
        }
        private int position;
        private int direction;//  方向 为 0的时候，为伸缩
    }
}
