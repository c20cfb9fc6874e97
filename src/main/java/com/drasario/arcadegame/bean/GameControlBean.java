/*
 * Holds a jj_control message: user ID, room ID, a millisecond timestamp string fixed when the
 * object is built, and a direction payload whose fields are strings.
 */
package com.drasario.arcadegame.bean;

public class GameControlBean {
    public GameControlBean(int uid,int room_id,DirectionDto data){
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
        public DirectionDto(int position,int action,int num,int direction){
            this.position=position;
            // A zero action or direction becomes null instead of a string, and num follows action.
            // For example, (1, 0, 3, 2) gives action null, num null and direction "2".
            this.action=action!=0?""+action:null;
            this.num=action!=0?""+num:null;
            this.direction=direction!=0?""+direction:null;
        }
        private int position;
        private String direction;//  string 方向
        private String action;//  当前左右位置机抓1、机爪2
        private String num;//	机抓次数 可能为空
    }
}
